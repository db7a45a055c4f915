/*
 * Shows one delivery record, loaded once when the screen is created, using the "id" extra that the
 * list screen sets from the row's itemUid. On a 200 reply, delivered fills the name, code, image,
 * quantities, state and pass rate, and sets a progress bar from the planned quantity and the
 * one-month number. Code 50000 leads to a new login, and other codes show the server message.
 * There is no refresh, so the shown values come from this single request.
 */
package ink.aizs.apps.gqhl.ui.work.sell.delivery

import android.os.Bundle

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.log.DeliveryDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import ink.aizs.apps.gqhl.widget.ImageLoader

import kotlinx.android.synthetic.main.delivered_detail_act.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//交付详情
class DeliveredDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.delivered_detail_act)
        setKtToolbar("交付详情")
        delivered()
    }

    private fun delivered() {
        // The "id" extra is required: without it the !! throws and the screen fails while
        // starting.
        ApiStore.create().saleDeliveredDetail(intent.getStringExtra("id")!!)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Retrofit gives a null body for non-2xx replies, which leads to the
                        // unknown-error toast.
                        val result = response.body()?.string()
                        Logger.d("result===$result")
                        if (result != null) {
                            //正常返回
                            val data: DeliveryDetailKt = JsonUtils.getGSON().fromJson(result, DeliveryDetailKt::class.java)
                            when (data.code) {
                                200 -> {
                                    dda_name.text = data.data.itemName
                                    dda_code.text = "物资编码：" + data.data.itemCode
                                    di_qty.text = "${data.data.outNumber}"
                                    //图片
                                    ImageLoader.load(data.data.image, dda_thumb)
                                    // The bar runs from 0 to quantity and is filled to
                                    // oneMonthNumber; for example, quantity 200 and oneMonthNumber
                                    // 50 fill a quarter of it.
                                    dda_progress.max = if (StringUtils.isEmpty("${data.data.quantity}")) 0 else data.data.quantity
                                    dda_progress.progress = if (StringUtils.isEmpty("${data.data.oneMonthNumber}")) 0 else data.data.oneMonthNumber
                                    // Each number is turned into text with toString, so the
                                    // TextViews get its digits rather than being treated as a
                                    // string resource id.
                                    dda_plan.text = data.data.statePlan.toString() + ""
                                    dda_finish.text = data.data.oneMonthNumber.toString() + ""
                                    dda_in_qty.text = data.data.storageNumber.toString() + ""
                                    dda_state.text = data.data.resourceStatic.toString() + ""
                                    dda_bf.text = data.data.scrapNumber.toString() + ""
                                    // percentOfPass is shown with a percent sign appended, e.g. 98
                                    // becomes "98%".
                                    dda_per.text = "${data.data.percentOfPass}%"
                                }
                                50000 -> launchLogin() //失效后重新登录
                                else ->  //异常
                                    ToastUtils.showShort(data.message)
                            }
                        } else {
                            ToastUtils.showShort(R.string.unknown_error)
                        }
                    }

                    // On a network failure the views keep what the layout defines, and no message
                    // is shown.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    }
                })
    }
}
