/*
 * One page of ProcurementKtItem rows, read through list.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class ProcurementKtData(val list: List<ProcurementKtItem>)
