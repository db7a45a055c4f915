/*
 * Shows arrived_activity as its content and adds nothing else; everything it displays comes from
 * that layout.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.arrival

import android.os.Bundle

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

class ArrivedActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.arrived_activity)
    }
}
