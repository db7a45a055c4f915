package ink.aizs.apps.gqhl.db.kt.master.supplier

/**
 * One page of rows; the screens read only list.
 */
data class SupplierArchivesKtData(val list: List<SupplierArchivesKtItem>)
