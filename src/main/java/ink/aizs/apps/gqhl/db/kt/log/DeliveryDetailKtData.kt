/*
 * Immutable value record with item, customer and order fields, monthly stock, production and scrap
 * counts, and plan status, held as strings, ints and one double. As a Kotlin data class it gets
 * equality, copy and destructuring from these properties and has no logic of its own.
 */
package ink.aizs.apps.gqhl.db.kt.log

/**
 * Every property is non-null, so each field must be given when constructing.
 */
data class DeliveryDetailKtData(
    val alternatelyStatic: String,
    val alternatelydate: String,
    val customerContractor: String,
    val customerOrganizationCode: String,
    val customernum: String,
    val image: String,
    val itemCode: String,
    val itemName: String,
    val itemUid: String,
    val monthnum: Int,
    val mpsPlanHeadeDid: String,
    val netVolume: String,
    val oneMonthBFNumber: String,
    val oneMonthNumber: Int,
    val oneMonthRkNumber: Int,
    val oneMonthSCNumber: Int,
    val orderAmout: Double,
    val orderTime: String,
    val outNumber: Int,
    val percentOfPass: Int,
    val pmcNumber: Int,
    val pmcTotal: Int,
    val quantity: Int,
    val remark: String,
    val resourceStatic: Int,
    val saleOrderUid: String,
    val scing: String,
    val scrapNumber: Int,
    val serial: Int,
    val statePlan: Int,
    val storageNumber: Int
)
