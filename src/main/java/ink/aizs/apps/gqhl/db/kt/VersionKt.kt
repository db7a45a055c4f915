/*
 * Holds an immutable reply: status code, message, flags, error text and a VersionKtData payload.
 */
package ink.aizs.apps.gqhl.db.kt

data class VersionKt(
    val code: Int,
    val `data`: VersionKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String,
    val serverError: String
)
