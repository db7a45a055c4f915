package ink.aizs.apps.gqhl.db.bean.work.master.supplier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 营业执照信息
 */
@Parcelize
data class SupplierDetailYYZZ(
    /**
     * 社会信用代码
     */
    var yyzzCreditCode : String = "",
    /**
     * 法定名称
     */
    var yyzzCompanyName : String = "",
    /**
     * 法定代表人
     */
    var yyzzLegalPerson : String = "",
    /**
     * 经营状态
     */
    var yyzzSignStatus : String = "",
    /**
     * 成立日期
     */
    var yyzzCreateTime : String = "",
    /**
     * 注册资本
     */
    var yyzzRegisteredCapital : String = "",
    /**
     * 联系电话
     */
    var yyzzMobile : String = "",
    /**
     * 电子邮箱
     */
    var yyzzEmail : String = "",
    /**
     * 网址
     */
    var yyzzNet : String = "",
    /**
     * 地址
     */
    var yyzzAddress : String = "",
    /**
     * 简介
     */
    var yyzzIntro : String = ""
) : Parcelable
