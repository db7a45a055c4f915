/*
 * Holds one response with its status code, message, system id, flag and list of option entries.
 */
package ink.aizs.apps.gqhl.db.bean.work

data class OptionConfigBean(
    val code: Int,
    val data: List<OptionConfigChild>,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
