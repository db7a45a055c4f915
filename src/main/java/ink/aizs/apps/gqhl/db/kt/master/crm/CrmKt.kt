/*
 * Customer-list reply envelope; data holds the page of CrmKtItem rows.
 */
package ink.aizs.apps.gqhl.db.kt.master.crm

data class CrmKt(
    val code: Int,
    val data: CrmKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
