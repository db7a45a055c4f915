package ink.aizs.apps.gqhl.db.kt.master.supplier

/**
 * Every field is non-null; coordinates are Double values, datetimes stay unparsed strings, and
 * equality and hashCode compare all twenty-one fields.
 */
data class ContractKtItem(
    val addressLatitude: Double,
    val addressLongitude: Double,
    val businessPartyContractUid: String,
    val businessPartyUid: String,
    val contractAli: String,
    val contractEmail: String,
    val contractMobile: String,
    val contractName: String,
    val contractPosition: String,
    val contractTel: String,
    val contractWechat: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val defaultContractPeople: Boolean,
    val isDefault: Boolean,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String
)
