/*
 * Holds one category record as an immutable value: every property is non-null and set through the
 * constructor, so each record needs all of them, and a changed record is made with the generated
 * copy.
 */
package ink.aizs.apps.gqhl.db.kt.log

/**
 * As a data class, its equality, hash code and string form cover every property, including the
 * children list, whose elements are typed only as Any; dates stay plain strings, and isActive is
 * an Int.
 */
data class PimCategories(
    val catalogUid:String,
    val catalogVersionUid:String,
    val categoriesCode:String,
    val categoriesDeep:String,
    val categoriesDisplayName:String,
    val categoriesImage:String,
    val categoriesName:String,
    val categoryUid:String,
    val ccgUid:String,
    val children:List<Any>,
    val classificationsUid:String,
    val companyCodeDesc:String,
    val companyCodeUid:String,
    val createdBy:String,
    val createdByCode:String,
    val createdByName:String,
    val createdByUid:String,
    val createdDatetime:String,
    val externalCode:String,
    val externalName:String,
    val generation:Int,
    val hasChild:Boolean,
    val isActive:Int,
    val lastModifiedBy:String,
    val lastModifiedByCode:String,
    val lastModifiedByName:String,
    val lastModifiedByUid:String,
    val lastModifiedDatetime:String,
    val metaData:String,
    val metaDescription:String,
    val metaKeyWords:String,
    val parentCategoriesUid:String,
    val pimCatalogUid:String,
    val pimCatalogVersionUid:String,
    val pimCategoryUid:String,
    val rootCategoriesUid:String,
    val seqNum:Int
)
