/*
 * Pairs a code, message, flag and system id with one PurDetailKtData payload.
 */
package ink.aizs.apps.gqhl.db.kt.pur

data class PurDetailKt(
    val code: Int,
    val data: PurDetailKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
