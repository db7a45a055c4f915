/*
 * Defines a serializable record for a warehouse order: its identifiers, creator and last-modifier
 * audit fields, status and type, receipt warehouse, receiver and sender contacts, supplier, and a
 * list of DetailItem lines. Dates and datetimes are kept as plain strings, so nothing here parses
 * or checks their format.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills in an empty string or an empty
 * details list for a key absent from the input. The no-argument WarehouseItem() builds an
 * all-empty record, and each instance gets its own details list.
 */
@Serializable
data class WarehouseItem (
    val repUid: String = "",
    val repDid: String = "",
    val ccgUid: String = "",
    val createdBy: String = "",
    val createdByCode: String = "",
    val createdByUid: String = "",
    val createdDatetime: String = "",
    val dataSource: String = "",
    val details: List<DetailItem> = arrayListOf(),
    val documentSource: String = "",
    val files: String = "",
    val lastModifiedBy: String = "",
    val lastModifiedByCode: String = "",
    val lastModifiedByUid: String = "",
    val lastModifiedDatetime: String = "",
    val mono: String = "",
    val orderSource: String = "",
    val orderStatus: String = "",
    val orderType: String = "",
    val receiptWarehouseCode: String = "",
    val receiptWarehouseName: String = "",
    val receiverAddress: String = "",
    val receiverCity: String = "",
    val receiverContractor: String = "",
    val receiverDistrict: String = "",
    val receiverEmail: String = "",
    val receiverMobile: String = "",
    val receiverProvince: String = "",
    val referenceNumber: String = "",
    val repDate: String = "",
    val repPid: String = "",
    val sender: String = "",
    val senderEmail: String = "",
    val senderMobile: String = "",

    val supplierCode: String = "",
    val supplierName: String = ""
)
