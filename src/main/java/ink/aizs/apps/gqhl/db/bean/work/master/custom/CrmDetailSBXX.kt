/*
 * Immutable data class holding an integer code, message text, singleObject flag and systemId, with
 * an SBXXData payload.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.custom

data class CrmDetailSBXX(
        val code: Int,
        val data: SBXXData,
        val message: String,
        val singleObject: Boolean,
        val systemId: String
)
