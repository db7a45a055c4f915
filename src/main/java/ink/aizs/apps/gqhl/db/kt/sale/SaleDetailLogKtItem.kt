/*
 * Holds one record of eight required String fields, with equals, hashCode, copy and toString
 * supplied by the data class.
 */
package ink.aizs.apps.gqhl.db.kt.sale

data class SaleDetailLogKtItem(
        val accessDesc: String,
        val accessId: String,
        val accessName: String,
        val accessTime: String,
        val accessUid: String,
        val ccgUid: String,
        val pouId: String,
        val type: String
)
