/*
 * Holds a general response envelope whose data is untyped, with serverError falling back to fixed
 * text when not given.
 */
package ink.aizs.apps.gqhl.db.bean

data class Result(val code: Int, val data: Any, val message: String, val singleObject: String, val systemId: String,val serverError:String="服务异常，请稍后重试")
