/*
 * One page of MasterCustomerKtItem rows, read through list.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class MasterCustomerKtData(val list: List<MasterCustomerKtItem>)
