package ink.aizs.apps.gqhl.db.kt

/**
 * The sales-order list reply; the list screen reads code, message and data.list.
 */
data class SaleKt(
    val code: Int,
    val `data`: SaleKtData,
    val message: String
)

/**
 * One page of rows; the screens read only list.
 */
data class SaleKtData(val list: List<SaleKtItem>)
