package ink.aizs.apps.gqhl.db.kt.pur

/**
 * One page of rows; the screens read only list.
 */
data class PurAddSkuKtData(val list: List<PurAddSkuKtItem>)
