/*
 * Immutable holder of a response code, message, systemId, singleObject flag and payload.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.supplier

data class SupplierArchivesResponse(
    val code: Int,
    val data: SupplierArchivesResponseData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
