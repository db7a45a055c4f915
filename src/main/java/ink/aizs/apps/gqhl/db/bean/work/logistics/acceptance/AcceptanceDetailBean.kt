/*
 * Wraps one response: a status code, a message, a system id and one AcceptanceDetailPage of items.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics.acceptance

data class AcceptanceDetailBean(
    val code: Int,
    val data: AcceptanceDetailPage,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
