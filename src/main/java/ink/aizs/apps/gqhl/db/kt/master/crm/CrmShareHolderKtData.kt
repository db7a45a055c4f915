package ink.aizs.apps.gqhl.db.kt.master.crm

/**
 * One page of rows; the screens read only list.
 */
data class CrmShareHolderKtData(val list: List<CrmShareHolderKtItem>)
