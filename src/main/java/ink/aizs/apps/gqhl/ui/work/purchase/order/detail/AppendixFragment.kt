/*
 * Lists the attachments of one purchase order and lets each be saved to the photo album. instance
 * stores the order id, and onViewCreated attaches the list, wires the download tap and requests
 * the order detail. The reply's fileList is copied into fileLists and handed to the adapter. A tap
 * at a position downloads the fileLists entry at that position through picDownload. The download
 * runs on an io thread and its result is handled on a new thread, where the bytes are decoded and
 * saved as a PNG.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.detail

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
import ink.aizs.apps.gqhl.db.kt.pur.PurDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.sell.order.detail.SaleAppendixAdapter
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.recycler_view_wrap.*
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 采购单-附件
 */
class AppendixFragment : BaseLazyFragment() {

    /**
     * Reuses the attachment row adapter of the sale order detail screen.
     */
    private var mAdapter: SaleAppendixAdapter = SaleAppendixAdapter()
    /**
     * Holds the file names in the order shown, so adapter positions index straight into it.
     */
    private var fileLists: MutableList<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_wrap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = mAdapter


        // The download tap fetches that file from the file center, as the thumbnail does.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            picDownload(ApiStore.VIEW_PREVIEW + fileLists[position])
        }

        //附件
        purchaseOrderDetail()
    }

    private fun picDownload(url: String) {
        ApiStore.create().picDownload(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(object : DisposableObserver<ResponseBody>() {
                    override fun onNext(responseBody: ResponseBody) {

                        // bytes() reads the whole body into memory before decoding.
                        val bytes = responseBody.bytes()
                        // decodeByteArray returns null when the bytes are not a decodable image;
                        // such a file is not kept.
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
                        // The picture is kept in the album, and its memory released after saving.
                        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG, true)

                        // A failure to show the toast is only printed, so it does not escape
                        // onNext.
                        try {
                            ToastUtils.showShort("文件下载成功")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    companion object {
        fun instance(id: String): AppendixFragment {
            val fragment = AppendixFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    private fun purchaseOrderDetail() {
        // Cleared before each request so a repeated call does not add the same names twice.
        if (fileLists.size > 0) {
            fileLists.clear()
        }
        // The !! throws unless the fragment was built through instance with an id.
        ApiStore.create().purchaseOrderDetail(requireArguments().getString("id")!!)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        val result = response.body()?.string()
                        Logger.d("附件=" + result)
                        result?.let {
                            val detail = GsonBuilder().serializeNulls()
                                    .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                                    .create().fromJson(result, PurDetailKt::class.java)
                            // The list is filled only for code 200 with non-null data holding at
                            // least one file; otherwise fileLists stays empty and the adapter is
                            // untouched. For example, a fileList of two names gives two rows, at
                            // positions 0 and 1, and a tap on position 1 downloads the second
                            // name.
                            if (detail.code == 200 && detail.data != null && detail.data.fileList != null && detail.data.fileList.size > 0) {
                                fileLists.addAll(detail.data.fileList)
                                mAdapter.setNewData(fileLists)
                            }
                        }
                    }
                })
    }

}
