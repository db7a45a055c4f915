/*
 * Immutable record of twenty-five required, non-null fields: eight Int values and seventeen
 * Strings, with no defaults or validation.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics.delivered

/**
 * As a data class, its equals, hashCode, copy and componentN functions follow this constructor
 * order, so reordering fields changes destructuring results.
 */
data class DeliveredDetailData(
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
    val oneMonthNumber: Int,
    val orderAmout: Int,
    val orderTime: String,
    val percentOfPass: Int,
    val pmcNumber: String,
    val pmcTotal: String,
    val remark: String,
    val resourceStatic: String,
    val saleOrderUid: String,
    val scrapNumber: Int,
    val serial: Int,
    val statePlan: Int,
    val storageNumber: Int
)
