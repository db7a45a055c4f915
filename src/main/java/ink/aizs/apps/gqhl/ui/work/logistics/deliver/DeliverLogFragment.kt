/*
 * Log tab of a delivery notice that shows only an empty state: on each view creation it hides the
 * list from the recycler_view layout and shows its no_data text.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.deliver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseFragment

class DeliverLogFragment : BaseFragment() {
    companion object {
        /**
         * Stores the id under "id", the same key the other delivery tabs read.
         */
        fun instance(id: String): DeliverLogFragment {
            val fragment = DeliverLogFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No request is made before this state is set.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
    }
}
