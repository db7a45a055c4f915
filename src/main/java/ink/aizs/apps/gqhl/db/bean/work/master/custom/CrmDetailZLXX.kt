/*
 * Holds the same code, message, singleObject and systemId fields as CrmDetailSBXX, but with a
 * ZLXXData payload.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.custom

data class CrmDetailZLXX(
    val code: Int,
    val data: ZLXXData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
