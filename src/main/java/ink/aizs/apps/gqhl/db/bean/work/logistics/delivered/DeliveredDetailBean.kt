/*
 * Immutable holder pairing a status code, message, flags and system id with exactly one
 * DeliveredDetailData record.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics.delivered

data class DeliveredDetailBean(
    val code: Int,
    val `data`: DeliveredDetailData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
