package ink.aizs.apps.gqhl.db.kt.master.crm

/**
 * Wraps one CrmShareHolderKtData payload with code, message and systemId; equality compares all five fields.
 */
data class CrmShareHolderKt(
    val code: Int,
    val data: CrmShareHolderKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
