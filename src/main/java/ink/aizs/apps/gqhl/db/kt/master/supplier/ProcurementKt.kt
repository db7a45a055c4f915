/*
 * Procurement reply envelope wrapping a ProcurementKtData page with code and message.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class ProcurementKt(
    val code: Int,
    val data: ProcurementKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
