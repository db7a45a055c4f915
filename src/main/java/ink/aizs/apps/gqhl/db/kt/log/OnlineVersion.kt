package ink.aizs.apps.gqhl.db.kt.log

// 在线版本
data class OnlineVersion(
    val catalogName: String,
    val catalogUid: String,
    val catalogVersionCode: String,
    val catalogVersionName: String,
    val catalogVersionUid: String,
    val ccgUid: String,
    val companyCodeDesc: String,
    val companyCodeUid: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByName: String,
    val createdByUid: String,
    val createdDatetime: String,
    val hasChild: Boolean,
    val isActive: Int,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByName: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val onlineTypeName: String,
    val onlineTypeUid: String,
    val pimCatalogUid: String,
    val pimCatalogVersionCode: String,
    val pimCatalogVersionUid: String,
    val pimItemsTableName: String
)
