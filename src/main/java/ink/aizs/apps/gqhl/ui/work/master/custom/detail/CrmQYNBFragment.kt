/*
 * Reuses recycler_view_add but hides fl_add and recycler_view, so only no_data shows. It makes no
 * request, and because it does not override onFirstUserVisible, its first display loads nothing.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment

/**
 * 企业年报 tab: makes no request and shows only the no-data label, like the other empty tabs.
 */
class CrmQYNBFragment : BaseLazyFragment() {

    companion object {
        fun instance(id: String): CrmQYNBFragment {
            val fragment = CrmQYNBFragment()
            fragment.arguments = Bundle().apply { putString("id", id) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    /**
     * All three visibilities are set each time the view is created, so the tab stays empty after
     * its view is rebuilt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FrameLayout>(R.id.fl_add).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        view.findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
    }
}
