/*
 * Mutable holder for one image resource id, which defaults to 0.
 */
package ink.aizs.apps.gqhl.db.bean

data class ImageResource(var imageRes: Int = 0)
