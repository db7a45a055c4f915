/*
 * Reply envelope carrying one CrmDetailKtData record with code and message.
 */
package ink.aizs.apps.gqhl.db.kt.master.crm

data class CrmDetailKt(
    val code: Int,
    val data: CrmDetailKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
