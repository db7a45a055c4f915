package ink.aizs.apps.gqhl.db.bean.work.master.custom

import ink.aizs.apps.gqhl.db.kt.master.crm.CrmTrademarkKtItem

/**
 * One page of rows; the screens read only list.
 */
data class SBXXData(val list: List<CrmTrademarkKtItem>)
