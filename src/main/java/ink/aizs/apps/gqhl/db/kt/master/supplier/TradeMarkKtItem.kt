package ink.aizs.apps.gqhl.db.kt.master.supplier

/**
 * A supplier's trademark: the same record as a customer's.
 */
typealias TradeMarkKtItem = ink.aizs.apps.gqhl.db.kt.master.crm.CrmTrademarkKtItem
