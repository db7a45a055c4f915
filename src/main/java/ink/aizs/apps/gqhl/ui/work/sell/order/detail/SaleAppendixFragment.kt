/*
 * Shows the attachments of one sale order as a list and lets the user save any of them to the
 * photo album. saleOrderDetail runs when the view is created, fetches the order by the id in the
 * arguments, and fills fileLists, which the adapter displays as that same list. A tap on a row's
 * download button indexes fileLists by the row position and passes the preview URL to picDownload,
 * which decodes the bytes and saves the picture.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.detail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.sale.SaleDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.recycler_view_add.*
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaleAppendixFragment:BaseLazyFragment() {
    companion object {

        /**
         * The id is stored under "id", which saleOrderDetail reads with requireArguments; a
         * fragment made without this factory has no arguments and throws there.
         */
        fun instance(id: String): SaleAppendixFragment {
            val fragment = SaleAppendixFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mAdapter = SaleAppendixAdapter()
    /**
     * Handed to mAdapter by setNewData, so the adapter shows this list itself and row positions
     * match the indices here.
     */
    private val fileLists = mutableListOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = mAdapter
        // The download tap fetches that file from the file center, as the thumbnail does.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            picDownload(ApiStore.VIEW_PREVIEW + fileLists[position])
        }
        // The list is loaded again each time the view is created, such as when the fragment
        // returns from the back stack.
        saleOrderDetail()

    }

    private fun picDownload(url:String){
        // The request runs on an io thread and its result is handled on a fresh thread, so the
        // whole body is read and decoded off the main thread.
        ApiStore.create().picDownload(url).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe(object : DisposableObserver<ResponseBody>() {
                override fun onNext(t: ResponseBody) {
                    val bytes = t.bytes()
                    // A null from decodeByteArray means the bytes are not an image; such a file is
                    // not kept.
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
                    // The picture is kept in the album; the bitmap is released once saved.
                    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG, true)
                    // The toast is requested from that non-main thread, so any exception it throws
                    // is caught and printed instead of reaching the observer.
                    try {
                        ToastUtils.showShort("文件下载成功")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A failed download ends without any message to the user.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {}
            })

    }

    private fun saleOrderDetail(){
        // Clearing first keeps a repeated load from appending the same files twice.
        if (fileLists.size > 0)
            fileLists.clear()
        ApiStore.create().saleOrderDetail(requireArguments().getString("id")!!)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // let runs even for a null body, so string can be null and is checked below.
                    response.body()?.string().let { string ->
                        Logger.d("附件=$string")
                        // A reply after the view is gone (the screen was left) has nothing to fill.
                        this@SaleAppendixFragment.view ?: return

                        if (string != null) {
                            val gson =
                                GsonBuilder().serializeNulls().registerTypeAdapterFactory(
                                    NullStringToEmptyAdapterFactory()
                                ).create()
                            gson.fromJson(string, SaleDetailKt::class.java).let {
                                // Only code 200 changes the screen; any other code leaves the list
                                // as it was cleared.
                                when (it.code) {
                                    200 -> {
                                        // For example, a fileList of three paths fills three rows,
                                        // and tapping the second row's download button fetches
                                        // ApiStore.VIEW_PREVIEW + fileLists[1]; a null or empty
                                        // fileList hides the list and shows no_data instead.
                                        it.data.fileList.let { files ->
                                            if (files.isNullOrEmpty()) {
                                                recycler_view.visibility = View.GONE
                                                no_data.visibility = View.VISIBLE
                                            } else {
                                                fileLists.addAll(files)
                                                mAdapter.setNewData(fileLists)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A network failure changes nothing on screen and leaves fileLists empty.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                }

            })
    }
}
