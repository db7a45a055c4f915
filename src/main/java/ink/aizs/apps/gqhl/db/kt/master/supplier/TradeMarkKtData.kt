package ink.aizs.apps.gqhl.db.kt.master.supplier

/**
 * One page of trademark rows; TradeMarkKtItem is the customer trademark record.
 */
data class TradeMarkKtData(val list: List<TradeMarkKtItem>)
