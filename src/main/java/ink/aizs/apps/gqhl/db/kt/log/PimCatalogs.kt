/*
 * Holds one catalog record as an immutable value: its codes, names and uids, the owning company
 * code, who created and last changed it and when, a nested online version and three flags.
 */
package ink.aizs.apps.gqhl.db.kt.log

/**
 * No field is nullable or defaulted, so every value must be given at construction; the datetimes
 * and maxCategoryDeep are kept as plain strings.
 */
data class PimCatalogs(
    val appCatalogCodeCode: String,
    val catalogCode: String,
    val catalogDisplayName: String,
    val catalogName: String,
    val catalogUid: String,
    val catalogsId: String,
    val ccgUid: String,
    val companyCodeCode: String,
    val companyCodeDesc: String,
    val companyCodeUid: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByName: String,
    val createdByUid: String,
    val createdDatetime: String,
    val hasChild: Boolean,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByName: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val matrixCatalogUid: String,
    val maxCategoryDeep: String,
    val onlineVersion: OnlineVersion,
    val parasitic: Boolean,
    val sysDefault: Boolean
)
