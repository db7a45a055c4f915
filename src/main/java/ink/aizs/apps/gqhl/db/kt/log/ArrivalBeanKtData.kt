package ink.aizs.apps.gqhl.db.kt.log

/**
 * One page of rows; the screens read only list.
 */
data class ArrivalBeanKtData(val list: List<ArrivalBeanKtItem>)
