/*
 * Pairs an AcceptanceKtData payload with a status code, message, system id and singleObject flag.
 */
package ink.aizs.apps.gqhl.db.kt.sale

data class SaleAcceptanceKt(
    val code: Int,
    val `data`: AcceptanceKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
