/*
 * Same envelope shape as PurDetailKt, but data carries a list of PurJSKtItem entries.
 */
package ink.aizs.apps.gqhl.db.kt.pur

data class PurJSKt(
    val code: Int,
    val data: List<PurJSKtItem>,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
