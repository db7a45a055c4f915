/*
 * Shows a fixed layout and loads no data of its own; unlike its sibling tabs, it is built without
 * a customer id.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment

class CrmCPFragment : BaseLazyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.supplier_detail_jsxx_fra, container, false)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment's arguments stay unset.
         */
        fun instance(): CrmCPFragment {
            return CrmCPFragment()
        }
    }
}
