/*
 * Pairs a numeric code, message and system id with a list of SaleDetailLogKtItem entries.
 */
package ink.aizs.apps.gqhl.db.kt.sale

data class SaleDetailLogKt(
    val code: Int,
    val data: List<SaleDetailLogKtItem>,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
