package ink.aizs.apps.gqhl.db.kt.log

/**
 * One page of rows; the screens read only list.
 */
data class DeliverNoticeKtData(val list: List<DeliverNoticeKtItem>)
