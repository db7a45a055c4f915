package ink.aizs.apps.gqhl.db.kt.master.crm

/**
 * Every property is non-null and has no default, so each caller must pass all of them, using an
 * empty string or zero where a value is absent. Dates and times are kept as plain strings and no
 * format is checked here. Being a data class, equals, hashCode, copy and toString cover every
 * constructor property, including settlementVO. Because all properties are var, changing one after
 * the object is used as a hash key or set element changes its hashCode and the entry can no longer
 * be found. copy is shallow, so the copy shares the same settlementVO object.
 */
data class CrmDetailKtData(
        var address: String, // 公司注册地址
        var age: Int, // 年龄
        var annualTurnover: Double, // 年销售额
        var approvalNotes: String, // 审批备注
        var approvalStatus: String, // 审批状态
        var approvalTime: String, // 审批时间
        var approveDate: String, // 核准日期
        var approver: String, // 审批人
        var businessCirclesNumber: String, // 营业执照号
        var businessLogo: String, //公司logo
        var businessTermEnd: String, // 经营期限-截至日期
        var businessTermStart: String, // 经营期限-开始日期
        var businessType: String, // 经营类型
        var category: String, // 客户类别
        var ccgUid: String, // CCG主体
        var city: String, // 市
        var companyAddress: String, // 公司地址
        var companyCodeCode: String, // 公司代码code
        var companyCodeUid: String, // 公司代码uid
        var companyEmail: String, // 公司邮箱
        var companyFax: String, // 公司传真
        var companyTel: String, // 公司电话
        var companyZip: String, // 公司邮编
        var createdBy: String, // 创建人
        var createdByCode: String, // 创建人code
        var createdByUid: String, // 创建人唯一标识
        var createdDatetime: String, // 创建时间
        var customerCode: String, // 客户编码
        var customerEnName: String, //客户英文名称
        var customerFullName: String, // 客户全称
        var customerLevelUid: String, // 客户等级UID
        var customerRange: String, // 客户范围
        var customerUid: String, // 客户唯一标识
        var district: String, // 区
        var eegion: String, // 地区
        var employeeCount: Int, // 员工人数
        var employeeName: String, // 员工姓名
        var employeeUid: String, // 员工UID
        var enterpriseName: String, // 企业名称
        var enterprisonNet: String, // 企业网址
        var establishmentDate: String, // 成立日期
        var gender: Int, // 性别
        var headUpType: String, // 抬头类型
        var importExportCode: String, // 进出口代码
        var insuredNumber: Int, // 参保人数
        var isEnterprise: Boolean, // 是否企业
        var isInvoicing: Boolean, // 是否开发票
        var lastModifiedBy: String, // 最后修改人
        var lastModifiedByCode: String, // 最后修改人code
        var lastModifiedByUid: String, // 最后修改人唯一标识
        var lastModifiedDatetime: String, // 最后修改时间
        var legalPerson: String, // 法人
        var levelName: String, // 等级名称
        var linkStatus: String, // 链接状态
        var lndustry: String, // 行业
        var mdmSupplierCode: String, // mdm供应商代码
        var nameUsedBefore: String, // 曾用名
        var netReceiptsCapital: Double, // 实收资本
        var organizationCode: String, // 组织代码
        var paidInCapital: Double, // 实缴资本
        var postcode: String, // 邮政编码
        var profession: String, // 职务
        var profile: String, // 客户简介
        var province: String, // 省份
        var registeredCapital: Double, // 注册资本
        var registrationAuthority: String, // 注册机关
        var registrationStatus: String, // 注册状态
        var socialCreditCode: String, // 社会信用代码
        var source: String, // 来源
        var taxAddress: String, // 税务地址
        var taxBankName: String, // 税务银行名称
        var taxBankNo: String, // 税务银行号码
        var taxCode: String, // 税务代码
        var taxCompanyName: String, // 税务公司名称
        var taxTel: String, // 税务电话
        var taxType: String, // 税务类型
        var userUid: String, // 用户唯一标识
        var wechatNum: String, // 微信号
        var settlementVO: Settlement // 结算
)
