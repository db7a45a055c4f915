/*
 * Holds one shareholder record of a business partner as immutable values, with amounts and times
 * kept as strings and the two proportions as whole-number Ints.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

/**
 * Tags appear twice, as a list and as one string, and nothing here keeps the two in step; equality
 * and copy cover every field.
 */
data class ShareHolderKtItem(
    val business_party_uid: String, //合作方uid
    val ccgUid: String, //上下文用户代码
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String, //数据创建时间
    val incomeProportion: Int, //利润比例
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String, //最后修改（更新）日期
    val paidInAmount: String, //实缴资金
    val paidInTime: String, //实缴时间
    val relationProductMechanism: String, //关联机构
    val shareholderName: String, //股东（发起人）名称
    val shareholderTagList: List<String>, //股东人员标签
    val shareholderTags: String, //股东人员标签
    val shareholderUid: String, //股东（发起人）ID
    val shareholdingRatio: Int, //持股比例
    val subscriptionAmount: String, //认购金额
    val subscriptionTime: String //认购时间
)
