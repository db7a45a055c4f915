/*
 * Reply envelope for master customer rows, with code, message and systemId.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class MasterCustomerKt(
    val code: Int,
    val data: MasterCustomerKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
