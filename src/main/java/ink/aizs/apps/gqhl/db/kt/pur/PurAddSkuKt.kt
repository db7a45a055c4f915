/*
 * Response envelope pairing a PurAddSkuKtData payload with status code, message and system id.
 */
package ink.aizs.apps.gqhl.db.kt.pur

data class PurAddSkuKt(
    val code: Int,
    val data: PurAddSkuKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
