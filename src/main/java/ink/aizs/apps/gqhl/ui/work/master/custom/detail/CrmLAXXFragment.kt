/*
 * Shows a fixed empty state for this tab. It reuses the recycler_view_add layout, hides the add
 * frame and the list, and shows the no_data text. No request is made, and the id stored by
 * instance is never read.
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

class CrmLAXXFragment : BaseLazyFragment() {

    companion object {

        /**
         * The id is stored under "id" like the other detail tabs, so callers build every tab the
         * same way.
         */
        fun instance(id: String): CrmLAXXFragment {
            val fragment = CrmLAXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three visibilities are set in code, so the empty state does not depend on the
        // layout's defaults.
        view.findViewById<FrameLayout>(R.id.fl_add).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        view.findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

}
