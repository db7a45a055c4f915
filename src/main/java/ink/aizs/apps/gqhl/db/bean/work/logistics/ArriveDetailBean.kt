/*
 * Holds one delivery or order header record as plain text fields, a list of AsnDetail lines, a
 * file name list and an integer totalQty, built for kotlinx.serialization to decode and encode.
 * Every value is read-only, and copies with changes come from the generated copy method.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics

import kotlinx.serialization.Serializable

/**
 * Every property except warehouseName has a default, so a decoded input that lacks those keys gets
 * an empty string, a new empty list or 0, while a missing warehouseName makes decoding fail. The
 * serialization plugin needs AsnDetail to be serializable for asnDetails.
 */
@Serializable
data class ArriveDetailBean(
    val appointmentDate: String = "",
    val asnDetails: List<AsnDetail> = ArrayList(),
    val asnHeaderDid: String = "",
    val asnHeaderUid: String = "",
    val businessPeople: String = "",
    val businessPeopleEmail: String = "",
    val ccgUid: String = "",
    val contactPerson: String = "",
    val contactPersonEmail: String = "",
    val contactPersonMobile: String = "",
    val createdBy: String = "",
    val createdByCode: String = "",
    val createdByUid: String = "",
    val createdDatetime: String = "",
    val dataSource: String = "",
    val deliverTime: String = "",
    val documentSource: String = "",
    val expectedDeliveryDate: String = "",
    val files: String = "",
    val filesSet: List<String> = ArrayList(),
    val lastModifiedBy: String = "",
    val lastModifiedByCode: String = "",
    val lastModifiedByUid: String = "",
    val lastModifiedDatetime: String = "",
    val mono: String = "",
    val orderSource: String = "",
    val orderStatus: String = "",
    val orderTime: String = "",
    val orderType: String = "",
    val receiverAddress: String = "",
    val receiverCity: String = "",
    val receiverContractor: String = "",
    val receiverDistrict: String = "",
    val receiverEmail: String = "",
    val receiverMobile: String = "",
    val receiverProvince: String = "",
    val referenceNumber: String = "",
    val sender: String = "",
    val senderEmail: String = "",
    val senderMobile: String = "",
    val supplierName: String = "",
    val supplierUid: String = "",
    val totalQty: Int = 0,
    val warehouseCode: String = "",
    val warehouseName: String
)
