/*
 * Wraps one DeliverDetailKtData payload with status code, message and error fields.
 */
package ink.aizs.apps.gqhl.db.kt.log

data class DeliverDetailKt(
    val code: Int,
    val data: DeliverDetailKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String,
    val serverError: String
)
