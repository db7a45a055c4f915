/*
 * Immutable response wrapper: status code, message, system id, single-object flag and a
 * DeliverNoticeKtData payload.
 */
package ink.aizs.apps.gqhl.db.kt.log

data class DeliverNoticeKt(
    val code: Int,
    val data: DeliverNoticeKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
