/*
 * Holds a supplier's company registration record as a mutable data class, so equals, hashCode,
 * copy and toString cover all ten constructor properties.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.supplier

/**
 * Every property has a default, so a no-argument constructor exists: string fields start empty and
 * each instance gets its own new CompanyInfo.
 */
data class SupplierYyzzBean (var companyInfo: CompanyInfo = CompanyInfo(),
                                 var orginCode : String = "",
                                 var registerCode : String = "",
                                 var signStatus: String = "",
                                 var companyCode: String = "",
                                 var signupGov: String = "",
                                 var openLimit: String = "",
                                 var industray: String = "",
                                 var address: String = "",
                                 var area: String = "")
