package ink.aizs.apps.gqhl.db.kt.pur

/**
 * The purchase-order list reply; the list screen reads code, message and data.list.
 */
data class PurBeanKt(
    val code: Int,
    val `data`: PurBeanKtData,
    val message: String
)

/**
 * One page of rows; the screens read only list.
 */
data class PurBeanKtData(val list: List<PurBeanKtItem>)
