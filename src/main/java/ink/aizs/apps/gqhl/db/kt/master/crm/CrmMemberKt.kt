package ink.aizs.apps.gqhl.db.kt.master.crm

/**
 * Envelope for CrmMemberKtData; code and message are stored as given and not checked here.
 */
data class CrmMemberKt(
    val code: Int,
    val data: CrmMemberKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
