package ink.aizs.apps.gqhl.db.kt.master.crm

/**
 * Equality and hashCode compare all fields, not just customerSettlementUid. Every field is a
 * non-null String, so each must be supplied.
 */
data class Settlement(
    var alipayNumber: String,           //支付宝号
    var bankAccountProofPicture: String,//银行存折/卡图片Json
    var bankAddress: String,            //详细地址
    var bankBranchName: String,         //开户支行名称
    var bankCity: String,               //市
    var bankDistrict: String,           //区
    var bankIdName: String,             //开户名称
    var bankName: String,               //开户银行名称
    var bankNo: String,                 //银行卡号
    var bankProvince: String,           //省
    var customerSettlementUid: String,  //uid
    var customerUid: String,            //所属客户uid
    var settlementForm: String,         //结算方式 支付宝/微信/银行卡
    var wechatNumber: String,           //微信号
)
