/*
 * Holds one warehouse order record as immutable values: its audit trail, receipt warehouse,
 * receiver and sender contacts, supplier, status and type, with its line entries in details.
 */
package ink.aizs.apps.gqhl.db.kt.log

/**
 * Every property is a non-null String except details, so each one must be supplied when an
 * instance is built. Datetimes stay unparsed text, and the generated equals compares details
 * element by element.
 */
data class WarehouseKtItem(
    val repUid: String,
    val repDid: String,
    val ccgUid:String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val dataSource: String,
    val details: List<WareHouseKtItemSku>,
    val documentSource: String,
    val files: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val mono: String,
    val orderSource: String,
    val orderStatus: String,
    val orderType: String,
    val receiptWarehouseCode: String,
    val receiptWarehouseName: String,
    val receiverAddress: String,
    val receiverCity: String,
    val receiverContractor: String,
    val receiverDistrict: String,
    val receiverEmail: String,
    val receiverMobile: String,
    val receiverProvince: String,
    val referenceNumber: String,
    val repDate: String,
    val repPid: String,
    val sender: String,
    val senderEmail: String,
    val senderMobile: String,
    val supplierCode: String,
    val supplierName: String,
)
