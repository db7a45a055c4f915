package ink.aizs.apps.gqhl.db.kt.sale

/**
 * One page of rows; the screens read only list.
 */
data class AcceptanceKtData(val list: List<AcceptanceKtItem>)
