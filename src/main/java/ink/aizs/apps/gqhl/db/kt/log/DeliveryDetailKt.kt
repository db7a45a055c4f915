package ink.aizs.apps.gqhl.db.kt.log

/**
 * One delivery-list item; the detail screen reads code, message and data.
 */
data class DeliveryDetailKt(
    val code: Int,
    val `data`: DeliveryDetailKtData,
    val message: String
)
