package ink.aizs.apps.gqhl.db.kt.pur

/**
 * Equality covers code, message, singleObject and systemId, not just the wrapped item.
 */
data class TempKt(
    val code: Int,
    val data: TempKtItem,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
