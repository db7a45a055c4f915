/*
 * Wraps one TempData payload with a numeric code, message, system id and flag.
 */
package ink.aizs.apps.gqhl.db.kt.pur

import ink.aizs.apps.gqhl.db.bean.work.purchase.TempData

data class TempKt(
    val code: Int,
    val data: TempData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
