/*
 * Mutable serializable option record carrying company fields and child entries in data.
 */
package ink.aizs.apps.gqhl.db.bean.work

import kotlinx.serialization.Serializable

/**
 * Only data lacks a default, so both callers and decoded input must supply it.
 */
@Serializable
data class OptionConfig(
    var ccgUid: String = "",
    var codeCode: String = "",
    var codeDisplayName: String = "",
    var codeName: String = "",
    var codeUid: String = "",
    var companyCode: String = "",
    var companyCodeUid: String = "",
    var description: String = "",
    var isDel: Boolean = false,
    var data: List<OptionConfigChild>
)
