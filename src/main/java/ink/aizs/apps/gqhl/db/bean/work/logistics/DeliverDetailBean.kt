/*
 * Response envelope for delivery details: status code, message, ids, the DeliverDetailData
 * payload, and a default serverError text.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics

data class DeliverDetailBean(
    val code:Int,
    val data:DeliverDetailData,
    val message:String,
    val singleObject:String,
    val systemId:String,
    val serverError: String="服务异常，请稍后重试"
)
