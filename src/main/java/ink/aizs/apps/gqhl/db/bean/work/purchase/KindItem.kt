/*
 * Holds one purchase category record as an immutable value; every property is read-only and
 * non-null, so it is built whole through the constructor.
 */
package ink.aizs.apps.gqhl.db.bean.work.purchase

/**
 * Equality, hashCode, copy and toString cover all 38 properties, so items differ if any field
 * does; children and parent stay plain strings, not nested KindItem values.
 */
data class KindItem(
    val catalogUid: String,
    val catalogVersionUid: String,
    val categoriesCode: String,
    val categoriesDeep: String,
    val categoriesDisplayName: String,
    val categoriesImage: String,
    val categoriesName: String,
    val categoryUid: String,
    val ccgUid: String,
    val children: String,
    val classificationsUid: String,
    val companyCodeDesc: String,
    val companyCodeUid: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByName: String,
    val createdByUid: String,
    val createdDatetime: String,
    val externalCode: String,
    val externalName: String,
    val generation: Int,
    val hasChild: Boolean,
    val isActive: Int,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByName: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val metaData: String,
    val metaDescription: String,
    val metaKeyWords: String,
    val parent: String,
    val parentCategoriesUid: String,
    val pimCatalogUid: String,
    val pimCatalogVersionUid: String,
    val pimCategoryUid: String,
    val rootCategoriesUid: String,
    val seqNum: String
)
