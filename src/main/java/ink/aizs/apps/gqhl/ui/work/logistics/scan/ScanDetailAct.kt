/*
 * Screen that only inflates scan_detail_act and sets its toolbar title, with no data loading or
 * listeners.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.scan

import android.os.Bundle

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

class ScanDetailAct : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan_detail_act)
        setKtToolbar("扫码出库/收货")
    }
}
