/*
 * Holds one uploaded image's URL as an entry in UploadImageData.images.
 */
package ink.aizs.apps.gqhl.db.bean

data class UploadImage(
    val imgUrl: String,
)
