/*
 * Inflates the manage_business_activity layout and sets its toolbar title; it binds no views and
 * registers no listeners.
 */
package ink.aizs.apps.gqhl.ui.my.manage

import android.os.Bundle

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

class BusinessManageAct : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.manage_business_activity)
        setKtToolbar("企业管理")


    }

}
