/*
 * Holds app-wide values in one companion object: compile-time constants for error text, paging
 * defaults and app identifiers, plus mutable fields.
 */
package ink.aizs.apps.gqhl.base

class Constant {
    companion object {
        const val SERVER_ERROR = "系统繁忙，请稍后重试～"

        const val DEFAULT_PAGE_SIZE = 10 // 默认分页大小
        const val DEFAULT_PAGE = 1 // 默认第一页
        const val DEFAULT_ZERO = 0 // 默认第0位 第0项
        const val DEFAULT_ONE = 1 // 默认第1页

        const val APP_ID = ""
        const val WX_APP_ID = "YOUR_WX_APP_ID"
        const val MINI_APP_ID = "YOUR_MINI_APP_ID" // 小程序appID
        const val WX_MINI_PROJECT_APP_ID = "YOUR_WX_MINI_PROJECT_APP_ID" // 小程序原始ID

        /**
         * Unlike the constants above, these are mutable companion fields, so one copy is shared
         * process-wide; each stays null, or 0 for versionCode, until assigned.
         */
        var appSize:String? = null
        var creationDate:String? = null
        var filePath:String? = null
        var fileName:String? = null
        var title:String? = null
        var remark:String? = null
        var version:String? = null
        var code:String? = null
        var versionCode:Int = 0
    }
}
