/*
 * Serializable response envelope pairing a status code and message with typed data.
 */
package ink.aizs.apps.gqhl.db.bean

import kotlinx.serialization.Serializable

@Serializable
data class BaseResult<T>(
    val code: Int,
    val data: T,
    val message: String,
    val singleObject: Boolean,
    val systemId: String,
    val serverError: String
)
