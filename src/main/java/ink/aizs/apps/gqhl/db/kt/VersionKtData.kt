/*
 * Bundles status fields with one VersionKtItem; every property defaults, allowing no-argument
 * construction.
 */
package ink.aizs.apps.gqhl.db.kt

data class VersionKtData (
    var status: Int = 0,
    var message: String? = "",
    var timestamp: String? = "",
    var data: VersionKtItem = VersionKtItem(),
    var path: String? = ""
)
