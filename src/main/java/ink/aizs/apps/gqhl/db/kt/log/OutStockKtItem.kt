/*
 * Holds one log record as an immutable value with non-null fields, nearly all Strings, so any code
 * that builds it must supply each field that has no default.
 */
package ink.aizs.apps.gqhl.db.kt.log

import java.util.ArrayList

/**
 * Only children and totality have defaults. Each construction that omits children gets its own new
 * empty ArrayList, and totality becomes 0. Equality, hashCode and copy use every constructor
 * property, children included.
 */
data class OutStockKtItem(
    val ccgUid: String,
    val children: List<String> = ArrayList(),
    val collectArea: String,
    val collectEml: String,
    val collectLand: String,
    val collectName: String,
    val collectPhone: String,
    val contacts: String,
    val contactsEml: String,
    val contactsPhone: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val customerCode: String,
    val customerName: String,
    val dataSource: String,
    val departmentCode: String,
    val departmentUid: String,
    val dnHeaderUid: String,
    val expect: String,
    val issueType: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val leaveDate: String,
    val noticeNum: String,
    val numSource: String,
    val remarks: String,
    val saleOrderDid: String,
    val seeNumber: String,
    val shipmentNumber: String,
    val shipmentUid: String,
    val state: String,
    val subscribe: String,
    val totality: Int = 0,
    val type: String,
    val volume: String,
    val warehouseCode: String,
    val warehouseName: String
)
