/*
 * Immutable data class with the same five fields as the CRM detail classes, with a Settlement as
 * its data payload.
 */
package ink.aizs.apps.gqhl.db.kt.master.crm

data class CrmSettlementKt(
    val code: Int,
    val data: Settlement,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
