/*
 * Envelope pairing a DeliveryKtData payload with code, message, system id and flag.
 */
package ink.aizs.apps.gqhl.db.kt.log

data class DeliveryKt(
    val code: Int,
    val `data`: DeliveryKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
