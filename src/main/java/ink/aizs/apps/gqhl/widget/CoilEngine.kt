/*
 * Routes image loading through Coil: an ImageView extension builds and enqueues an ImageRequest,
 * and CoilEngine hands that extension to PictureSelector.
 */
package ink.aizs.apps.gqhl.widget

import android.content.Context
import android.os.Build
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import java.io.File

fun ImageView.loadImage(url: String, imageLoader: ImageLoader = Coil.imageLoader(context),
                        builder: ImageRequest.Builder.() -> Unit = {}) {
    // Below API 29, a string that does not start with http, such as "/sdcard/a.jpg" on API 28, is
    // loaded as a File; otherwise, such as a content URI on API 29, the raw string goes to Coil.
    if (!url.startsWith("http") && !url.startsWith("https") && Build.VERSION.SDK_INT < 29) {
        // 适配Android 10
        val file = File(url)
        val request = ImageRequest.Builder(context)
            .data(file)
            .target(this)
            .apply(builder)
            .build()
        imageLoader.enqueue(request)
    } else {
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .apply(builder)
            .build()
        imageLoader.enqueue(request)
    }
}

/**
 * PictureSelector's image engine: the gallery's pictures load through Coil.
 */
class CoilEngine : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) = imageView.loadImage(url)

    /**
     * The long-image view and callback are ignored; only the plain ImageView is loaded.
     */
    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) = imageView.loadImage(url)

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) = imageView.loadImage(url)

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) = imageView.loadImage(url)

    companion object {
        fun create(): CoilEngine = CoilEngine()
    }
}
