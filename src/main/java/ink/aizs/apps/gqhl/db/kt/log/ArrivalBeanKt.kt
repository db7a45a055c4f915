/*
 * Read-only data class with no defaults: every field, including data, must be supplied.
 */
package ink.aizs.apps.gqhl.db.kt.log

data class ArrivalBeanKt(
    val code: Int,
    val data: ArrivalBeanKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
