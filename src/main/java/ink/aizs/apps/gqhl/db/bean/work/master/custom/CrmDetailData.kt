package ink.aizs.apps.gqhl.db.bean.work.master.custom

// CRM客户详情数据
class CrmDetailData {

    // 客户来源
    var source: String = ""
    // 客户编码
    var customerCode = ""
    // 全称
    var customerFullName = ""
    // 客户性质
    var profile = ""
    // 主客户公司分公司
    var headUpType = ""
    // 签约日期
    var approveDate = ""
    // 是否开具发票
    var isInvoicing: Boolean = false
    // 公司邮箱
    var companyEmail = ""
    // 公司传真
    var companyFax = ""
    // 邮编
    var companyZip = ""
    // 公司电话
    var companyTel = ""
    // 公司地址
    var companyAddress = ""
    // 是否是企业客户
    var isEnterprise = false
    // 英文名称
    var customerEnName = ""
    // 类别
    var category = ""
    // 营业期限
    var businessTermEnd = ""
    // 法定代表人
    var legalPerson = ""
    // 企业名称
    var enterpriseName = ""
    // 营业执照
    var businessLogo = ""
    // 统一社会信用代码
    var socialCreditCode = ""
    // 账号
    var taxBankNo = ""
    // 开户行
    var taxBankName = ""
    // 电话
    var taxTel = ""
    // 地址
    var taxAddress = ""
    // 客户uid
    var customerUid = ""
    // 行业
    var lndustry = ""
    // 曾用名
    var nameUsedBefore = ""
    // 区域
    var eegion = ""
    // 地址
    var address: String? = null
    // 进出口代码
    var importExportCode = ""
    // 登记机关
    var registrationAuthority = ""
    // 登记状态
    var registrationStatus = ""
    // 商圈编码
    var businessCirclesNumber = ""
    // 创建人CODE
    var createdByCode = ""
    // 创建人UID
    var createdByUid = ""
    // ccg用户UID
    var ccgUid = ""
    // 创建时间
    var createdDatetime = ""
    // 对方公司代码
    var companyCodeCode = ""
    // 对方公司uid
    var companyCodeUid = ""
    // 所在省
    var province = ""
    // 所在城市
    var city = ""
    // 行政区
    var district = ""
    // 最后修改人
    var lastModifiedBy = ""
    // 营业期限起始时间
    var businessTermStart = ""
    // 创建人
    var createdBy = ""
    // 注册资本
    var registeredCapital = 0.0
    // 实缴资本
    var paidInCapital = 0.0
    // 营业类型（企业类型）
    var businessType = ""
    // 客户公司经营范围
    var profession = ""
    // 组织机构代码
    var organizationCode = ""
    // 成立日期
    var establishmentDate = ""
    /**
     * This is a plain string that starts empty. Nothing in this class limits which values it may
     * hold.
     */
    var linkStatus = ""
    // 邮编
    var postcode = ""
    // 等级名称
    var levelName = ""
    // 客户级别UID
    var customerLevelUid = ""
    // MDM供应商代码
    var mdmSupplierCode = ""
    // 年均营收
    var annualTurnover = 0.0
    // 企业净利润
    var enterprisonNet = ""
    // 员工人数
    var employeeCount = 0
    /**
     * Like the other amounts in this class, it defaults to 0.0. An unset value and a real zero
     * therefore look the same.
     */
    var netReceiptsCapital = 0.0
    // 客户类别
    var customerRange = ""
    // 批准说明
    var approvalNotes = ""
    // 批准时间
    var approvalTime = ""
    // 批准状态
    var approvalStatus = ""
    // 执行人UID
    var employeeUid = ""
    // 执行人姓名
    var employeeName = ""
    // 关联用户UID
    var userUid = ""
    // 纳税人识别号
    var taxCode = ""
    // 公司名称
    var taxCompanyName = ""
    // 纳税人类型
    var taxType = ""
    // 最后修改人code
    var lastModifiedByCode = ""
    // 最后修改人uid
    var lastModifiedByUid = ""
    // 最后修改时间
    var lastModifiedDatetime = ""
    // 年龄
    var age = 0
    // 性别
    var gender = 0
    // 批准人
    var approver = ""
    // 参保人数
    var insuredNumber = 0
    /**
     * Unlike most fields here this one is nullable, and it stays null until assigned. Callers must
     * check for null before reading it, since no empty default is supplied.
     */
    var settlementVO: Settlement? = null
    // 沟通方式-微信号
    var wechatNum = ""

}
