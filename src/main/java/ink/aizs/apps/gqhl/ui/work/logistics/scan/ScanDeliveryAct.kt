/*
 * Screen with a list layout that only ever shows its empty state. The RecyclerView is hidden and
 * no_data shown at creation, and a pull-to-refresh loads nothing; it only ends the refresh.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.scan

import android.os.Bundle
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

import kotlinx.android.synthetic.main.scan_recycler_view_act.*

class ScanDeliveryAct : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan_recycler_view_act)
        setKtToolbar("扫码出库")
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorAccent)
        recycler_view.visibility = View.GONE
        no_data.visibility = View.VISIBLE
    }

    // Nothing is requested, so the refresh is ended straight away.
    override fun onRefresh() {
        stopRefresh(swipe_refresh)
    }
}
