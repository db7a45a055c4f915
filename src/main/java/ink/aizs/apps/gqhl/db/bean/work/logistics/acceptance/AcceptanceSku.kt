/*
 * Holds one item line as an immutable value: identifiers, created and modified records, unit
 * descriptions and amounts, with unit prices stored as Double, subtotals and datetimes as String,
 * and quantities as Int.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics.acceptance

/**
 * Each of the thirty properties is non-null and has no default, so every one must be supplied at
 * construction; the generated equals, hashCode and copy use all of them.
 */
data class AcceptanceSku(
    val ccgUid: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val fisDetailUid: String,
    val fisReceiptDid: String,
    val fisReceiptUid: String,
    val includingTaxSubtotal: String,
    val includingVatPrice: Double,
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
    val noTaxSubtotal: String,
    val notVatPrice: Double,
    val orderQty: Int,
    val packageUomDesc: String,
    val packageUomUid: String,
    val productionDate: String,
    val repQty: Int,
    val specification: String
)
