/*
 * One page of ShareHolderKtItem rows, read through list.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class ShareHolderKtData(val list: List<ShareHolderKtItem>)
