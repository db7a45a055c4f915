/*
 * Response envelope holding a status code, message, system id and a list of ContractKtItem
 * entries.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class ContractKt(
    val code: Int,
    val `data`: List<ContractKtItem>,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
