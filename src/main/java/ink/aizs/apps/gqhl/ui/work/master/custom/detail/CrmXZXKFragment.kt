/*
 * Shows a tab that is always empty. It makes no request. Once the view exists, it hides the add
 * area and the list and shows the no_data text.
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

class CrmXZXKFragment : BaseLazyFragment() {

    companion object {
        /**
         * Stores the id under "id" like the other detail tabs, though this class never reads it.
         */
        fun instance(id: String): CrmXZXKFragment {
            val fragment = CrmXZXKFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These calls sit here because requireView throws until onCreateView has returned a view.
        requireView().findViewById<FrameLayout>(R.id.fl_add).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
    }
}
