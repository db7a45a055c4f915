/*
 * Shows a tab that always renders as empty: it reuses the shared list layout, hides the add button
 * and the list, and shows the no-data view. The customer id passed to instance() is kept in the
 * arguments under "id".
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import kotlinx.android.synthetic.main.recycler_view_add.*

class CrmDWTZFragment : BaseLazyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done after inflation, since the synthetic references look views up in the fragment's
        // created view.
        fl_add.visibility = View.GONE
        recycler_view.visibility = View.GONE
        no_data.visibility = View.VISIBLE
    }

    companion object {
        fun instance(id: String): CrmDWTZFragment {
            val fragment = CrmDWTZFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
