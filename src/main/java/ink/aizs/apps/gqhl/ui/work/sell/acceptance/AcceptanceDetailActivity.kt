/*
 * Shows one acceptance record: header fields come straight from the launching intent's string
 * extras, while the line items are fetched by the record's id and fed to AcceptanceSkuAdapter.
 * When the reply arrives, the activity also totals quantity times VAT-inclusive price over the
 * returned lines. It splits that total into an integer part and a two-digit fraction, shown in two
 * separate text views.
 */
package ink.aizs.apps.gqhl.ui.work.sell.acceptance

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.pur.AcceptanceDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import kotlinx.android.synthetic.main.ysd_detail_act.*
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AcceptanceDetailActivity : BaseActivity() {
    private val mAdapter = AcceptanceSkuAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ysd_detail_act)
        setKtToolbar("验收单详情")
        // The tag extra picks which label pair applies. Any value other than pur, including a
        // missing one, takes the second branch, which is the branch AcceptanceSellActivity's sell
        // tag reaches.
        if (intent.getStringExtra("tag") == "pur") {
            supp_cus_no.text = "供应商名称"
            supp_cus_no.text = "采购单号"
        } else {
            supp_cus_no.text = "客户名称"
            supp_cus_no.text = "销售单号"
        }
        ysd_yssl.text = intent.getStringExtra("qty")
        ysd_gys.text = intent.getStringExtra("supplier")
        ysd_cgdh.text = intent.getStringExtra("poNo")
        ysd_yssj.text = intent.getStringExtra("time")
        rv_sku.layoutManager = LinearLayoutManager(activity)
        rv_sku.adapter = mAdapter

        ysdDetail()
    }

    /**
     * Requests page 1 with size 50 for the id extra, so the total covers only the lines in that
     * page. The id extra must be present, or the !! throws before any request is made. proShow is
     * paired with proDismiss in both callbacks.
     */
    private fun ysdDetail() {
        proShow()
        val map: HashMap<String, String> = HashMap()
        map["page"] = "1"
        map["size"] = "50"
        val store = ApiStore.create()
        store.ysdDetail(intent.getStringExtra("id")!!, map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                proDismiss()
                val result = response.body()?.string()
                Logger.d("result===$result")
                if (result != null) {
                    val kt: AcceptanceDetailKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, AcceptanceDetailKt::class.java)
                    when (kt.code) {
                        200 -> {
                            mAdapter.setNewData(kt.data.list)

                            // With an empty list the range 0..-1 is empty, so sum stays 0.0 and
                            // the views show 0 and .00.
                            var sum = 0.0
                            for (i in 0..(kt.data.list.size - 1)) {
                                sum += kt.data.list[i].orderQty * kt.data.list[i].includingVatPrice
                            }
                            // toInt truncates toward zero, so 12.75 shows 12 here.
                            yda_integer.text=sum.toInt().toString()

                            // The fraction is cut from the decimal text, not rounded: 12.5 gives
                            // .5, padded to .50, and 12.345 gives .345, cut to .34.
                            val sumText = sum.toString()
                            val dotIndex: Int = sumText.indexOf(".")
                            val textLength: Int = sum.toString().length
                            val fraction = sumText.substring(dotIndex, textLength)
                            if (fraction.length > 2) {
                                yda_decimal.text = fraction.substring(0, 3)
                            } else {
                                yda_decimal.text = fraction.substring(0, 2) + "0"
                            }

                        }
                        // Code 50000 hands off to launchLogin instead of filling the list; any
                        // other code shows the server's message.
                        50000 -> launchLogin()
                        else -> {
                            ToastUtils.showShort(kt.message)
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                proDismiss()


            }
        })
    }
}
