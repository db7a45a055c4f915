/*
 * Mutable holder of version fields, all defaulted so it builds without arguments.
 */
package ink.aizs.apps.gqhl.db.kt

data class VersionKtItem (
    var appSize: Long = 0,
    var code: String? = "",
    var creationDate: String? = "",
    var fileName: String? = "",
    var filePath: String? = "",
    var id: Int = 0,
    var operatingSystem: String? = "",
    var remark: String = "",
    var title: String = "",
    var version: String? = "",
    var versionCode: Int = 0
)
