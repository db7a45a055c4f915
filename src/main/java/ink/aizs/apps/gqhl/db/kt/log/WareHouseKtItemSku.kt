/*
 * Holds one item line as an immutable value, with its creator and last-modifier details, dates and
 * ids kept as plain strings, and two integer quantities.
 */
package ink.aizs.apps.gqhl.db.kt.log

/**
 * Only orderQty and repQty default to 0; every String is non-null, so each must be supplied, and
 * equality compares all 26 properties.
 */
data class WareHouseKtItemSku (
    val categoriesName: String,
    val ccgUid: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val itemCode: String,
    val itemImage: String,
    val itemMono: String,
    val itemName: String,
    val itemUid: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val lotkey: String,
    val minUomDesc: String,
    val minUomUid: String,
    val orderQty: Int = 0,
    val packageUomDesc: String,
    val packageUomUid: String,
    val productionDate: String,
    val repDetailUid: String,
    val repPid: String,
    val repQty: Int = 0,
    val specification: String
)
