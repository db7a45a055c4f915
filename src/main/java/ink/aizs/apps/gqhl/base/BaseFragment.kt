/*
 * Base fragment with paging fields and a progress dialog created in onViewCreated. proShow throws
 * if called before then, while proDismiss ignores a missing dialog and swallows any dismiss error
 * after printing it.
 */
package ink.aizs.apps.gqhl.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment(), BaseInterface {

    private var proDialog: ProgressDialog? = null

    protected var totalPage = 0
    protected var page = Constant.DEFAULT_PAGE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPro()
    }

    private fun initPro() {
        // Uses the host activity as the dialog's context.
        proDialog = ProgressDialog(activity)
        proDialog!!.setMessage("正在加载...")
    }

    fun proShow() {
        proDialog!!.show()
    }

    fun proDismiss() {
        try {
            if (proDialog != null) {
                proDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
