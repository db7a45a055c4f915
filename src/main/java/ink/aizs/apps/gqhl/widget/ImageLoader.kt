/*
 * Loads an image into an ImageView through Coil from one of three sources: a server path, a
 * resource id or a local file. Each overload builds the same request, with one drawable used both
 * while loading and on error, and a 10-pixel rounded-corner transform. Each then enqueues the
 * request on the context's shared loader, so the call returns at once and the view is filled
 * later. ImageUpload calls the string overload after an upload succeeds.
 */
package ink.aizs.apps.gqhl.widget

import android.widget.ImageView

import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.remote.ApiStore

import java.io.File

object ImageLoader {
    fun load(url: String?, imageView: ImageView) {
        // The url is appended to the file-center base, so callers pass only the file id or
        // relative path, not a full address.
        val path =  ApiStore.VIEW_PREVIEW + url
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context)
            .data(path)
            .target(imageView)
            .placeholder(R.drawable.picture_image_placeholder)
            .error(R.drawable.picture_image_placeholder)
            // 圆角转换
            .transformations(RoundedCornersTransformation(10f))
            .build()
        imageLoader.enqueue(request)
    }

    fun load(res: Int, imageView: ImageView) {
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context)
            .data(res)
            .target(imageView)
            .placeholder(R.drawable.picture_image_placeholder)
            .error(R.drawable.picture_image_placeholder)
            // 圆角转换
            .transformations(RoundedCornersTransformation(10f))
            .build()
        imageLoader.enqueue(request)
    }

    fun load(res: File, imageView: ImageView) {
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context)
            .data(res)
            .target(imageView)
            .placeholder(R.drawable.picture_image_placeholder)
            .error(R.drawable.picture_image_placeholder)
            // 圆角转换
            .transformations(RoundedCornersTransformation(10f))
            .build()
        imageLoader.enqueue(request)
    }
}
