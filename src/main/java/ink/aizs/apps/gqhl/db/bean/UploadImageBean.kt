/*
 * Holds the upload response envelope, typing data as UploadImageData and, unlike Result,
 * singleObject as Boolean.
 */
package ink.aizs.apps.gqhl.db.bean

data class UploadImageBean(
    val code: Int,
    val `data`: UploadImageData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
