/*
 * Holds one record as thirty-four read-only, non-nullable constructor properties, so every field
 * must be supplied when it is built.
 */
package ink.aizs.apps.gqhl.db.bean.work.purchase

/**
 * As a data class, its equality, hashCode, toString, copy and componentN functions cover all
 * properties. Dates and coordinates are stored as plain strings, and the class does no parsing or
 * range checks.
 */
data class WareHouseItem(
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
