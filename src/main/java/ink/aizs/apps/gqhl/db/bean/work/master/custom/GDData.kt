package ink.aizs.apps.gqhl.db.bean.work.master.custom

/**
 * One page of rows; the screens read only list.
 */
data class GDData(val list: List<GDXXItem>)
