/*
 * Generic serializable page of results that carries the items of one page together with paging
 * metadata: page number and size, row range, totals, and navigation flags and page numbers.
 */
package ink.aizs.apps.gqhl.db.bean

import kotlinx.serialization.Serializable

/**
 * Only list lacks a default, so callers must always supply it, and E : Any keeps elements
 * non-null.
 */
@Serializable
data class BasePage<E : Any>(
    var endRow: Int = 0,
    var hasNextPage: Boolean = false,
    var hasPreviousPage: Boolean = false,
    var isFirstPage: Boolean = false,
    var isLastPage: Boolean = false,
    var list: List<E>,
    var navigateFirstPage: Int = 0,
    var navigateLastPage: Int = 0,
    var navigatePages: Int = 0,
    var navigatepageNums: List<Int> = mutableListOf(0),
    var nextPage: Int = 0,
    var pageNum: Int = 1,
    var pageSize: Int = 10,
    var pages: Int = 1,
    var prePage: Int = 0,
    var size: Int = 1,
    var startRow: Int = 0,
    var total: Int = 0
)
