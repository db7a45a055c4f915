/*
 * Supplier reply whose data is a bare list of rows, not a paged wrapper.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class SupplierKt(
    val code: Int,
    val data: List<SupplierKtItem>,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
