/*
 * Holds immutable metrics: counts are Int, while rates, reaction time and last-month comparisons
 * are Double, so they can take fractional values.
 */
package ink.aizs.apps.gqhl.db.kt.pur

data class PurSiData(val activeMaterials:Int,
val deferredOrders:Int,
val delayedInteractionRate:Double,
val fillRate:Double,
val meanReactionTime:Double,
val orderNumber:Int,
val percentPass:Double,
val percentPassComparedLastMonth:Double,
val punctualityComparedLastMonth:Double,
val punctualityRate:Double,
val reservationComparedLastMonth:Double,
val reservationDeliveryRate:Double,
val supplierNumber:Int)
