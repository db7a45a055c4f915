/*
 * Same envelope shape as SaleAcceptanceKt, but its payload is SaleDetailKtData.
 */
package ink.aizs.apps.gqhl.db.kt.sale

data class SaleDetailKt(
    val code: Int,
    val `data`: SaleDetailKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
