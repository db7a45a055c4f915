/*
 * Uploads one image file to the server as a multipart form and, once the server accepts it, shows
 * the stored image in the given view. Retrofit's enqueue runs the request, so the callback fires
 * later. The reply body is read as text and parsed into UploadImageBean, with null strings mapped
 * to empty. On code 200 the first image's url is kept in the shared url field and handed to
 * ImageLoader.
 */
package ink.aizs.apps.gqhl.widget

import android.widget.ImageView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.db.bean.UploadImageBean
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ImageUpload {

    /**
     * Holds the url of the last successful upload; each success overwrites it, and it stays empty
     * until the first one.
     */
    var url: String = ""


    fun upload(file: File, imageview: ImageView){
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        val photoRequestBody: RequestBody = file.asRequestBody(
            "image/".toMediaTypeOrNull()
        )
        builder.addFormDataPart("file", file.name, photoRequestBody)
        // Only the parts list is sent; the single part is named "file" and carries the file's own
        // name.
        val parts = builder.build().parts
        ApiStore.create().upload(parts).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.d("上传失败" + t.message)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val json = response.body()?.string()
                Logger.d("上传成功 $json")
                if (json != null) {
                    try {
                        val bean = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(
                                json,
                                UploadImageBean::class.java
                            )
                        if (bean.code == 200) {
                            // An empty images list throws here and lands in the catch below, so
                            // nothing is loaded and no toast appears.
                            url = bean.data.images[0].imgUrl
                            ImageLoader.load(url,imageview)
                        } else {
                            ToastUtils.showShort(bean.message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }
        })
    }
}
