/*
 * Holds one flat record of text and whole-number fields as an immutable value that
 * kotlinx.serialization can encode and decode, with no behaviour beyond what the data class
 * generates.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics.delivered

import kotlinx.serialization.Serializable

/**
 * Every property has a default (empty string or zero), so input lacking any key still decodes
 * instead of failing, and the class also gets a no-argument constructor.
 */
@Serializable
data class Delivered(
    val alternatelyStatic: String = "",
    val alternatelydate: String = "",
    val customerContractor: String = "",
    val customerOrganizationCode: String = "",
    val customernum: String = "",
    val image: String = "",
    val itemCode: String = "",
    val itemName: String = "",
    val itemUid: String = "",
    val monthnum: Int = 0,
    val mpsPlanHeadeDid: String = "",
    val netVolume: String = "",
    val oneMonthNumber: String = "",
    val orderAmout: Int = 0,
    val orderTime: String = "",
    val percentOfPass: String = "",
    val pmcNumber: String = "",
    val pmcTotal: String = "",
    val remark: String = "",
    val resourceStatic: String = "",
    val saleOrderUid: String = "",
    val scrapNumber: String = "",
    val serial: Int = 0,
    val statePlan: String = "",
    val storageNumber: String = ""
)
