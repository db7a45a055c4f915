package ink.aizs.apps.gqhl.db.bean.work.purchase

/**
 * One page of rows; the screens read only list.
 */
data class WareHouseData(val list: List<WareHouseItem>)
