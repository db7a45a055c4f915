/*
 * Patent reply envelope; data holds a page of PatentKtItem rows.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class PatentKt(
    val code: Int,
    val data: PatentKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
