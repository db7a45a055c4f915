/*
 * Shows the security centre screen; tapping the log-off row makes service() build and show a new
 * confirmation dialog each time.
 */
package ink.aizs.apps.gqhl.ui.my

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

class AccountSecurityAct : BaseActivity(), View.OnClickListener {
    /**
     * Assigned only in service(), so reading it before the first tap throws; each tap replaces it
     * with the new dialog.
     */
    lateinit var serviceDialog : AlertDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_security_act)
        setKtToolbar("安全中心")

        findViewById<RelativeLayout>(R.id.rl_log_off).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_log_off -> {
                service()
            }
        }
    }
    private fun service(){
        val builder = AlertDialog.Builder(activity)
        val inflate = LayoutInflater.from(activity).inflate(R.layout.log_off_act, null)
        builder.setView(inflate)
        serviceDialog = builder.show()
        serviceDialog.apply {
            val window = this.window
            // Sizes the shown dialog to 308 by 240 dp, converted to pixels for the device density;
            // window!! relies on the shown dialog having a window.
            window!!.setLayout(ConvertUtils.dp2px(308F), ConvertUtils.dp2px(240F))
            setOnCancelListener {
                serviceDialog.dismiss()
            }
        }
        inflate.findViewById<TextView>(R.id.confirm_log_off).setOnClickListener {
            // confirming log-off has no action
        }
        inflate.findViewById<TextView>(R.id.cancel).setOnClickListener {
            serviceDialog.dismiss()
        }

    }

}
