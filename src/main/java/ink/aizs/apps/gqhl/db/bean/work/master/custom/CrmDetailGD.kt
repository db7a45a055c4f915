package ink.aizs.apps.gqhl.db.bean.work.master.custom

/**
 * Wraps one GDData payload with code, message and systemId; equality compares all five fields.
 */
data class CrmDetailGD(
    val code: Int,
    val data: GDData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
