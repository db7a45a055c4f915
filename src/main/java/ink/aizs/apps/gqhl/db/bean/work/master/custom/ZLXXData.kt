package ink.aizs.apps.gqhl.db.bean.work.master.custom

import ink.aizs.apps.gqhl.db.kt.master.supplier.PatentKtItem

/**
 * Holds one page of PatentKtItem rows in list, together with the counters that describe that page.
 */
data class ZLXXData(
    val endRow: Int,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val list: List<PatentKtItem>,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val navigatepageNums: List<String>,
    val nextPage: Int,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val prePage: Int,
    val size: Int,
    val startRow: Int,
    val total: Int
)
