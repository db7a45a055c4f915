package ink.aizs.apps.gqhl.db.kt

/**
 * The common result envelope, for calls whose callers read only code and message.
 */
data class ApiResultKt(
    val code: Int,
    val data: Any?,
    val message: String
)
