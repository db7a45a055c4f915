/*
 * Immutable value describing one settlement bank account.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

/**
 * Every field has a default, so the no-argument constructor gives a blank record.
 */
data class BizPartySetKt(
    val bankAccountProofPicture: String="",
    val bankAddress: String="",
    val bankIdName: String="",
    val bankName: String="",
    val bankNo: String="",
    val businessPartySettlementUid: String="",
    val isDefaultPaymentToThisAccount: Boolean=false
)
