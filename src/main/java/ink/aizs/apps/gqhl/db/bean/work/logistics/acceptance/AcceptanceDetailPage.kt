/*
 * Holds one immutable page of AcceptanceSku items with its paging details: page number and size,
 * row range, total count, first, last, next and previous flags, and the page numbers to show for
 * navigation.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics.acceptance

data class AcceptanceDetailPage(
    val endRow: Int,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val list: List<AcceptanceSku>,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val navigatepageNums: List<Int>,
    val nextPage: Int,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val prePage: Int,
    val size: Int,
    val startRow: Int,
    val total: Int
)
