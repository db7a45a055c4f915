/*
 * Holds a numeric code, message, system id and flag around one PartyCertificateKtData payload.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class PartyCertificateKt(
    val code: Int,
    val data: PartyCertificateKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
