/*
 * Mutable supplier archive record where every property has a default, so the no-argument
 * constructor gives a complete object that callers then fill field by field. Text fields start
 * empty, counts start at zero, annualTurnover starts at a zero BigDecimal, and bizPartySett starts
 * as a BizPartySetKt of six empty strings and false.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.supplier

import ink.aizs.apps.gqhl.db.kt.master.supplier.BizPartySetKt
import java.math.BigDecimal

class SupplierArchivesRequest {
    var category = ""

    var registrationStatus = ""

    var enterpriseName = ""

    var socialCreditCode = ""

    var organizationCode  = ""

    var nameUsedBefore = ""

    var legalPerson = ""

    /**
     * Int, so capital here holds whole numbers only, up to 2147483647.
     */
    var registeredCapital = 0

    var paidInCapital = 0

    var establishmentDate = ""

    var approvalTime = ""

    var registrationAuthority = ""

    var enterprisonNet = ""

    var enterpriseNature = ""

    var companyAddress = ""

    var taxType = ""

    var businessEmail = ""

    var classificationOfCooperativeSubjects = ""

    var lndustry = ""

    var profile = ""

    var businessLogo = ""

    var businessRange = ""

    var eegion = ""

    var companyTel = ""

    var companyFax = ""

    var companyZip = ""

    var importExportCode = ""

    var annualTurnover: BigDecimal = BigDecimal("0")

    var employeeCount = 0

    var insuredNumber = 0

    var netReceiptsCapital = 0

    var businessTermEnd = ""

    var source = ""

    var businessPartyUid = ""

    var customerSupplierReference = ""

    var mdmSupplierRefCode = ""

    var customerFullName = ""

    var customerEnName = ""

    var taxCode = ""

    var taxAddress = ""

    var taxTel = ""

    var taxBankName = ""

    var taxBankNo = ""

    var taxCompanyName = ""

    var businessCirclesNumber = ""

    /**
     * Each instance builds its own BizPartySetKt, so requests do not share one.
     */
    var bizPartySett = BizPartySetKt("", "", "", "", "", "", false)

    var superiorCode = ""
}
