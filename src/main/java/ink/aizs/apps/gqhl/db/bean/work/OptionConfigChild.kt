/*
 * Describes one option entry that kotlinx.serialization can read and write.
 */
package ink.aizs.apps.gqhl.db.bean.work

import kotlinx.serialization.Serializable

/**
 * Every field except isSystem has a default, so decoding fails only when the isSystem key is
 * missing; all fields are var, so entries can be changed after decoding.
 */
@Serializable
data class OptionConfigChild(
    var ccgUid: String = "",
    var codeCode: String = "",
    var codeDetailName: String = "",
    var codeDetailUid: String = "",
    var codeUid: String = "",
    var codeValue: String = "",
    var companyCodeUid: String = "",
    var isSystem: Boolean,
    var isSystemDesc: String = "",
    var sequence: Int = 0
)
