/*
 * Holds one detail row tying an item, its units of measure and its audit fields to a header
 * through identifier strings, with order, ship, arrival and arrived counts kept side by side as
 * plain integers.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each one as optional and fills in
 * 0 or an empty string for any missing key.
 */
@Serializable
data class AsnDetail(
    val arrivalQty: Int = 0,
    val arrivedQty: Int = 0,
    val asnDetailUid: String = "",
    val asnHeaderDid: String = "",
    val asnHeaderUid: String = "",
    val ccgUid: String = "",
    val createdBy: String = "",
    val createdByCode: String = "",
    val createdByUid: String = "",
    val createdDatetime: String = "",
    val itemCode: String = "",
    val itemImage: String = "",
    val itemName: String = "",
    val itemUid: String = "",
    val lastModifiedBy: String = "",
    val lastModifiedByCode: String = "",
    val lastModifiedByUid: String = "",
    val lastModifiedDatetime: String = "",
    val minUomDesc: String = "",
    val minUomUid: String = "",
    val orderQty: Int = 0,
    val packageUomDesc: String = "",
    val packageUomUid: String = "",
    val shipQty: Int = 0,
    val specification: String = ""
)
