/*
 * Holds one category record as an immutable data class, with catalog and company identifiers,
 * display and meta text, tree links such as parent, children and generation, and creation and
 * modification audit fields.
 */
package ink.aizs.apps.gqhl.db.kt.pur

/**
 * Every property is non-null with no default, so each must be supplied when constructing. Parent
 * and children are plain strings, not nested records, and isActive is an Int, not a Boolean.
 */
data class PurKindKtItem(
	 val catalogUid    : String,				 
	 val catalogVersionUid    : String,				 
	 val categoriesCode	: String,			 
	 val categoriesDeep	: String,			 
	 val categoriesDisplayName	: String,			 
	 val categoriesImage	: String,			 
	 val categoriesName	: String,			 
	 val categoryUid	: String,			 
	 val ccgUid	: String,				 
	 val children	: String,				 
	 val classificationsUid	: String,				 
	 val companyCodeDesc	: String,				 
	 val companyCodeUid	: String,				 
	 val createdBy	: String,				 
	 val createdByCode	: String,				 
	 val createdByName	: String,				 
	 val createdByUid	: String,				 
	 val createdDatetime	: String,				 
	 val externalCode	: String,				 
	 val externalName	: String,				 
	 val generation	: Int,			 
	 val hasChild	: Boolean,			 
	 val isActive  : Int,				 
	 val lastModifiedBy	: String,				 
	 val lastModifiedByCode	: String,				 
	 val lastModifiedByName	: String,				 
	 val lastModifiedByUid	: String,			 
	 val lastModifiedDatetime	: String,			 
	 val metaData	: String,				 
	 val metaDescription	: String,			 
	 val metaKeyWords	: String,			 
	 val parent	: String,				 
	 val parentCategoriesUid	: String,				 
	 val pimCatalogUid	: String,			 
	 val pimCatalogVersionUid	: String,			 
	 val pimCategoryUid	: String,			 
	 val rootCategoriesUid	: String,			 
	 val seqNum	: String,				 
)
