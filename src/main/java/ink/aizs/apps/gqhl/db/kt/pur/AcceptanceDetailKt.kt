package ink.aizs.apps.gqhl.db.kt.pur

/**
 * The lines of one acceptance receipt; the detail screen reads code, message and data.list.
 */
data class AcceptanceDetailKt(
    val code: Int,
    val `data`: AcceptanceDetailKtData,
    val message: String
)

/**
 * One page of rows; the screens read only list.
 */
data class AcceptanceDetailKtData(val list: List<AcceptanceDetailKtItem>)
