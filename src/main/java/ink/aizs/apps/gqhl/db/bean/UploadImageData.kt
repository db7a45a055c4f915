/*
 * Holds the mutable list of UploadImage entries carried in UploadImageBean.data.
 */
package ink.aizs.apps.gqhl.db.bean

data class UploadImageData(
    val images: MutableList<UploadImage>
)
