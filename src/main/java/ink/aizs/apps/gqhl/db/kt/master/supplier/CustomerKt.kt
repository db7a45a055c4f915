/*
 * Holds a CustomerKtData payload with a numeric code, message, single-object flag and system id.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

/**
 * Equality and hashCode cover all five fields.
 */
data class CustomerKt(
    val code: Int,
    val `data`: CustomerKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
