package ink.aizs.apps.gqhl.db.bean.work.master.custom

/**
 * Same envelope shape as the other CrmDetail classes, but the payload is a Settlement.
 */
data class CrmDetailJSXX(
    val code: Int,
    val data: Settlement,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
