/*
 * Default helpers let activities and fragments toggle a SwipeRefreshLayout; a null layout is
 * ignored, and isRefreshing is written only when it differs.
 */
package ink.aizs.apps.gqhl.base

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

interface BaseInterface {

    /**
     * 启动刷新
     */
    fun startRefresh(swipeRefresh: SwipeRefreshLayout?) {
        if (swipeRefresh != null && !swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = true
    }

    /**
     * 停止刷新
     */
    fun stopRefresh(swipeRefresh: SwipeRefreshLayout?) {
        if (swipeRefresh != null && swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false
    }

}
