/*
 * One page of CrmKtItem rows from a CrmKt reply, read through list.
 */
package ink.aizs.apps.gqhl.db.kt.master.crm

data class CrmKtData(val list: List<CrmKtItem>)
