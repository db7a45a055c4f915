/*
 * Holds a numeric code, message, system id, single-object flag and a CrmTrademarkKtData payload.
 */
package ink.aizs.apps.gqhl.db.kt.master.crm

data class CrmTrademarkKt(
    val code: Int,
    val data: CrmTrademarkKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
