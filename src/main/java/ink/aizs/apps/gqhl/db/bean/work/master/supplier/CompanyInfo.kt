/*
 * Mutable company registration details with empty or zero defaults, where money amounts and dates
 * are kept as strings and headcounts as integers.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.supplier

data class CompanyInfo(
    var signupMoney: String = "",
    var submitMoney: String = "",
    var createDate: String = "",
    var checkDate: String = "",
    var cbPeoples: Int = 0,
    var oldName: String = "",
    var enName: String = "",
    var totalPeoples: Int = 0
)
