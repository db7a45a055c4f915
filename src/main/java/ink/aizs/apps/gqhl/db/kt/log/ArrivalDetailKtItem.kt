/*
 * Holds one immutable line of arrival detail: item identity and image, ordered, shipped, arrival
 * and arrived counts, package and minimum units, plus creator and modifier audit fields.
 */
package ink.aizs.apps.gqhl.db.kt.log

/**
 * Every property is non-null with no default, so whoever builds this must supply all twenty-five
 * values.
 */
data class ArrivalDetailKtItem(
    val arrivalQty: Int,
    val arrivedQty: Int,
    val asnDetailUid: String,
    val asnHeaderDid: String,
    val asnHeaderUid: String,
    val ccgUid: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val itemCode: String,
    val itemImage: String,
    val itemName: String,
    val itemUid: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val minUomDesc: String,
    val minUomUid: String,
    val orderQty: Int,
    val packageUomDesc: String,
    val packageUomUid: String,
    val shipQty: Int,
    val specification: String
)
