/*
 * Holds a response envelope: code, message, singleObject flag, systemId, and an OutStockKtData
 * payload.
 */
package ink.aizs.apps.gqhl.db.kt.log

data class OutStockKt(
    val code: Int,
    val `data`: OutStockKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
