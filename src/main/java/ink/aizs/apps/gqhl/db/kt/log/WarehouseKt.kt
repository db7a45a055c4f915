/*
 * Wraps a WarehouseKtData payload with a code, message and system id.
 */
package ink.aizs.apps.gqhl.db.kt.log

data class WarehouseKt (
    val code: Int,
    val data: WarehouseKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
