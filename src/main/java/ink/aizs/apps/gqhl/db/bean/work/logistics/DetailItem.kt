/*
 * A plain serializable record for one item line, holding item identity and images, unit-of-measure
 * ids and descriptions, order and rep quantities, lot and production data, and created/modified
 * audit fields.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics

import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string or zero, so decoding input that omits a field still
 * succeeds and fills that default.
 */
@Serializable
data class DetailItem(
    val categoriesName: String = "",
    val ccgUid: String = "",
    val createdBy: String = "",
    val createdByCode: String = "",
    val createdByUid: String = "",
    val createdDatetime: String = "",
    val itemCode: String = "",
    val itemImage: String = "",
    val itemMono: String = "",
    val itemName: String = "",
    val itemUid: String = "",
    val lastModifiedBy: String = "",
    val lastModifiedByCode: String = "",
    val lastModifiedByUid: String = "",
    val lastModifiedDatetime: String = "",
    val lotkey: String = "",
    val minUomDesc: String = "",
    val minUomUid: String = "",
    val orderQty: Int = 0,
    val packageUomDesc: String = "",
    val packageUomUid: String = "",
    val productionDate: String = "",
    val repDetailUid: String = "",
    val repPid: String = "",
    val repQty: Int = 0,
    val specification: String = ""
)
