/*
 * Holds one acceptance record as a flat serializable value with a default for every field, so
 * kotlinx.serialization can build it even when input omits keys.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics.acceptance

import kotlinx.serialization.Serializable

/**
 * Because every parameter has a default, Acceptance() builds an empty record: the text fields
 * start as empty strings and totalAmount and totalQty start at 0.0.
 */
@Serializable
data class Acceptance(val createdBy: String = "", val createdByCode: String = "", val createdByUid: String = "",
					  val createdDatetime: String = "", val fisReceiptDate: String = "",
					  val fisReceiptDid: String = "", val fisReceiptUid: String = "", val lastModifiedBy: String = "",
					  val lastModifiedByCode: String = "", val lastModifiedByUid: String = "",
					  val lastModifiedDatetime: String = "", val mono: String = "", val purchaseDid: String = "",
					  val purchaseEnterpriseCcg: String = "", val purchaseEnterpriseCode: String = "",
					  val purchaseEnterpriseName: String = "", val saleDid: String = "", val supplierCode: String = "",
					  val supplierName: String = "", val totalAmount: Double = 0.0, val totalQty: Double = 0.0)
