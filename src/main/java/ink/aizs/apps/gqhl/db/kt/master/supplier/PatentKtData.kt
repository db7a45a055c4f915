/*
 * One page of PatentKtItem rows, whose every field defaults to empty.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class PatentKtData(val list: List<PatentKtItem>)
