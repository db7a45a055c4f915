package ink.aizs.apps.gqhl.db.kt.master.supplier

data class TradeMarkKtItem(
    val business_party_uid: String = "",
    val ccgUid: String = "",
    val createdBy: String = "",
    val createdByCode: String = "",
    val createdByUid: String = "",
    val createdDatetime: String = "",
    val lastModifiedBy: String = "",
    val lastModifiedByCode: String = "",
    val lastModifiedByUid: String = "",
    val lastModifiedDatetime: String = "",
    val trademarkApply: String = "",
    val trademarkIntClassification: String = "",
    val trademarkLogo: String = "",
    val trademarkName: String = "",
    val trademarkStatus: String = "",
    val trademarkTime: String = "",
    val trademarkUid: String = "",
)
