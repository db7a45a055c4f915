/*
 * Sets up a pull-to-refresh screen whose vertical list is backed by PurAddSkuAdapter. The activity
 * is itself the refresh listener, so each pull gesture calls its onRefresh.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.edit

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

import kotlinx.android.synthetic.main.purchase_sku_act.*

class PurAddOptionActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private val mutableList = mutableListOf<String>()
    private val mAdapter = PurAddSkuAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_sku_act)
        // Passing this works because the class implements SwipeRefreshLayout.OnRefreshListener.
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)

        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = mAdapter
    }


    override fun onRefresh() {
    }

}
