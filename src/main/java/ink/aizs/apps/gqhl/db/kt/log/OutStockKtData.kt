package ink.aizs.apps.gqhl.db.kt.log

/**
 * One page of rows; the screens read only list.
 */
data class OutStockKtData(val list: List<OutStockKtItem>)
