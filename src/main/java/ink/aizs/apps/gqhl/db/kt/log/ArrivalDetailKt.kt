package ink.aizs.apps.gqhl.db.kt.log

/**
 * The reply of arrivedOrderDetail: one arrival notice with its lines in data.
 */
data class ArrivalDetailKt(
    val code: Int,
    val data: ArrivalDetailKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String,
    val serverError: String
)
