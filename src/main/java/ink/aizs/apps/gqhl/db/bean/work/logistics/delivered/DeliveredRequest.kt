/*
 * Holds one request record as an immutable value: each field is passed in through the constructor
 * and read back unchanged. Nothing here validates or converts values, so count-like and date-like
 * fields stay strings.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics.delivered

/**
 * Every parameter is non-null and has no default, so callers must supply all of them. Equality,
 * hashing, copy and toString use every field; only monthnum and serial are Int.
 */
data class DeliveredRequest(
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
    val oneMonthNumber: String,
    val oneMonthRkNumber: String,
    val oneMonthSCNumber: String,
    val orderAmout: String,
    val orderTime: String,
    val outNumber: String,
    val percentOfPass: String,
    val pmcNumber: String,
    val pmcTotal: String,
    val quantity: String,
    val remark: String,
    val resourceStatic: String,
    val saleOrderUid: String,
    val scing: String,
    val scrapNumber: String,
    val serial: Int,
    val statePlan: String,
    val storageNumber: String
)
