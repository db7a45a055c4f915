/*
 * Shareholder reply envelope wrapping a ShareHolderKtData page with code and message.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class ShareHolderKt(
    val code: Int,
    val data: ShareHolderKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
