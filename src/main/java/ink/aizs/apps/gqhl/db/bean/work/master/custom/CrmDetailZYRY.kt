package ink.aizs.apps.gqhl.db.bean.work.master.custom

/**
 * Envelope for ZYRYData; code and message are stored as given and not checked here.
 */
data class CrmDetailZYRY(
    val code: Int,
    val data: ZYRYData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
