/*
 * Holds one warehouse record as an immutable value: location, coordinates, contacts, owning
 * company and an audit trail of creator and last editor, all strings except one flag and one
 * integer cycle.
 */
package ink.aizs.apps.gqhl.db.kt.pur

/**
 * Every property is non-null and has no default, so each must be supplied; generated equality and
 * copy cover all of them.
 */
data class PurWareHouseKtItem(
    val address: String,
    val area: String,
    val ccgUid: String,
    val city: String,
    val code: String,
    val companyCodeCode: String,
    val companyCodeUid: String,
    val companyName: String,
    val contractor: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val district: String,
    val email: String,
    val hisenseCode: String,
    val isDate: Boolean,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val latitude: String,
    val longitude: String,
    val name: String,
    val nature: String,
    val phone: String,
    val procurementCycle: Int,
    val province: String,
    val refDepartmentUid: String,
    val remark: String,
    val status: String,
    val telephone: String,
    val type: String,
    val warehouseUid: String
)
