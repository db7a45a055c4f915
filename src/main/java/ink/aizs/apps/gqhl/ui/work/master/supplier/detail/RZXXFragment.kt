/*
 * Shows only an empty state. It inflates recycler_view_add and, once the view exists, makes
 * no_data visible and hides recycler_view, without sending any request.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment

class RZXXFragment : BaseLazyFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView cannot throw here, because onCreateView has just returned a non-null view.
        // This is the same guard the other list fragments use before switching to the empty state.
        if (requireView().findViewById<TextView>(R.id.no_data).text != null) {
            requireView().findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        }
    }

    companion object {
        /**
         * Has the same factory shape as the other detail fragments and stores the id under "id".
         */
        fun instance(id: String): RZXXFragment {
            val fragment = RZXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
