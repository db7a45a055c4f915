/*
 * Collects a feedback title and description. The submit button checks both fields and then shows a
 * confirmation dialog built once in onCreate. That dialog's button closes it and finishes the
 * activity.
 */
package ink.aizs.apps.gqhl.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

class FeedbackAct : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_act)
        setKtToolbar("意见反馈")

        val feedbackDialog = AlertDialog.Builder(activity).create()
        val view = LayoutInflater.from(activity).inflate(R.layout.feedback_dialog, null)
        view.findViewById<TextView>(R.id.feedback_confirm).setOnClickListener {
            feedbackDialog.dismiss()
            this@FeedbackAct.finish()
        }
        // Not cancelable, so back presses and outside taps cannot close it; its confirm button is
        // the only way out.
        feedbackDialog.setCancelable(false)
        feedbackDialog.setView(view)

        findViewById<TextView>(R.id.submit).setOnClickListener {

            val title = findViewById<EditText>(R.id.feedback_title).text.toString()
            val desc = findViewById<EditText>(R.id.feedback_desc).text.toString()
            // isSpace is true for null, empty or whitespace-only text; the title is checked first,
            // so when both fields are blank only the title prompt shows.
            if (StringUtils.isSpace(title)) {
                ToastUtils.showShort("请输入标题")
                return@setOnClickListener
            }
            if (StringUtils.isSpace(desc)) {
                ToastUtils.showShort("请输入详细描述")
                return@setOnClickListener
            }

            feedbackDialog.show()
        }
    }


}
