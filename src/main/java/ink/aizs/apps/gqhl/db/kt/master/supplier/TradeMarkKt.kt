/*
 * Trademark reply envelope wrapping a TradeMarkKtData page with code and message.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class TradeMarkKt(
    val code: Int,
    val data: TradeMarkKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
