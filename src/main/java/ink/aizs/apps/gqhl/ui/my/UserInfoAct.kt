/*
 * Shows the personal-information layout under its own toolbar title; it adds no behaviour beyond
 * BaseActivity.
 */
package ink.aizs.apps.gqhl.ui.my

import android.os.Bundle

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

/**
 * Description：用户信息
 */
class UserInfoAct : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_info_act)
        setKtToolbar("个人信息")
    }

}
