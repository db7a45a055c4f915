/*
 * Immutable record of one settlement bank account, flagged when payments should go to it by
 * default.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.supplier

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding treats each key as optional and fills absent ones with
 * empty or false.
 */
@Serializable
data class BizParty(
    val bankAccountProofPicture: String = "",
    val bankAddress: String = "",
    val bankIdName: String = "",
    val bankName: String = "",
    val bankNo: String = "",
    val businessPartySettlementUid: String = "",
    val isDefaultPaymentToThisAccount: Boolean = false
)
