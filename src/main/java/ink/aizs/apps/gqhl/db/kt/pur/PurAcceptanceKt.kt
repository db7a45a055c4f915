/*
 * Wraps a status code, message, flags and system id around the `data` payload.
 */
package ink.aizs.apps.gqhl.db.kt.pur

data class PurAcceptanceKt(
    val code: Int,
    val `data`: PurAcceptanceKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
