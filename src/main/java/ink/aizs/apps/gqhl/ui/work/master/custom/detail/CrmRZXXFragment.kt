/*
 * Shows a fixed empty state for this tab using the shared recycler_view_add layout. onViewCreated
 * hides the add frame and the list and shows the no_data text. Nothing is fetched, and the id that
 * instance puts in the arguments goes unused.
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

class CrmRZXXFragment : BaseLazyFragment() {

    companion object {

        /**
         * The factory has the same shape as the other tabs', storing the id under "id".
         */
        fun instance(id: String): CrmRZXXFragment {
            val fragment = CrmRZXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting all three visibilities here gives the same empty state whatever the layout
        // declares.
        view.findViewById<FrameLayout>(R.id.fl_add).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        view.findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

}
