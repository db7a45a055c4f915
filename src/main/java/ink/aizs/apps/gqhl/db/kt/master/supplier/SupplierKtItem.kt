package ink.aizs.apps.gqhl.db.kt.master.supplier

import ink.aizs.apps.gqhl.db.bean.work.master.supplier.BizParty

/**
主数据-供应商-KT存储
 **/
data class SupplierKtItem(
    // 年营业额
    val annualTurnover:Int,
    // 供应商身份确认时间
    val approvalTime:String,
    // 业务伙伴
    val bizPartySett: BizParty,
    // 工商营业执照号（营业执照：＋税务登记证）
    val businessCirclesNumber:String,
    // 企业邮箱
    val businessEmail:String,
    // 营业执照
    val businessLogo:String,
    // 业务伙伴UID
    val businessPartyUid:String,
    // 经营范围
    val businessRange:String,
    // 营业期限 止
    val businessTermEnd:String,
    // 营业期限 始
    val businessTermStart:String,
    // 供应商类别
    val category:String,
    // 客户/合作主体分类
    val classificationOfCooperativeSubjects:String,
    // 地址
    val companyAddress:String,
    // 传真
    val companyFax:String,
    // 电话
    val companyTel:String,
    // 邮编
    val companyZip:String,
    // 创建人
    val createdBy:String,
    // 创建人工号
    val createdByCode:String,
    // 创建人UID
    val createdByUid:String,
    // 创建日期
    val createdDatetime:String,
    // 英文名称
    val customerEnName:String,
    // 全称
    val customerFullName:String,
    // 客户/供应商id
    val customerSupplierReference:String,
    // 区域
    val eegion:String,
    // 员工数量
    val employeeCount:Int = 0,
    // 企业名称
    val enterpriseName:String,
    // 企业性质
    val enterpriseNature:String,
    // 纳斯达克/纽约/港股
    val enterprisonNet:String,
    // 成立时间
    val establishmentDate:String,
    // 工商登记码（进出口）
    val importExportCode:String,
    // 参保人数
    val insuredNumber:String,
    // 有效/无效
    val isDisabled:Boolean = false,
    // 1 供应商确认完成
    val isSupplier:Int = 0,
    // 最后修改人
    val lastModifiedBy:String,
    // 最后修改人工号
    val lastModifiedByCode:String,
    // 最后修改人UID
    val lastModifiedByUid:String,
    // 最后修改日期
    val lastModifiedDatetime:String,
    // 法人
    val legalPerson:String,
    // 链接有效性
    val linkStatus:String,
    // 一级行业
    val lndustry:String,
    // 主数据供应商编码
    val mdmSupplierRefCode:String,
    // 曾用名
    val nameUsedBefore:String,
    // 关联公司净资产
    val netReceiptsCapital:String,
    // 组织机构代码证号（代码证：＋税务登记证）
    val organizationCode:String,
    // 实缴资本,实收资本
    val paidInCapital:String,
    // 公司简介
    val profile:String,
    // 注册资本
    val registeredCapital:String,
    // 注册机关
    val registrationAuthority:String,
    // 登记状态
    val registrationStatus:String,
    // 统一社会信用码/统一社会信用代码（营业执照）
    val socialCreditCode:String,
    // 数据来源
    val source:String,
    // 上级企业
    val superiorCode:String,
    // 上级代码描述
    val superiorCodeDesc:String,
    // 地址
    val taxAddress:String,
    // 开户银行名称
    val taxBankName:String,
    // 银行账号
    val taxBankNo:String,
    // 纳税人识别号
    val taxCode:String,
    // 名称
    val taxCompanyName:String,
    // 电话
    val taxTel:String,
    // 纳税人类型
    val taxType:String
)
