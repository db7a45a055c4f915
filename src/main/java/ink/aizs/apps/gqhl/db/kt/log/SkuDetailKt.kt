package ink.aizs.apps.gqhl.db.kt.log

/**Detail Sku in Catalog structure post variables*/
data class SkuDetailKt(
    val code: Int,
    val data: SkuDetailKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String,
    val serverError:String
)
