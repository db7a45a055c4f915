/*
 * Holds one customer's settlement details (account numbers, bank location and names, payment
 * handles, identifiers) as strings that start out empty. It implements Parcelable so Android can
 * pass it between components. writeToParcel writes the fourteen fields in a fixed order, and the
 * Parcel constructor reads them back in that same order, so both lists must change together.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.custom

import android.os.Parcel
import android.os.Parcelable

class Settlement() : Parcelable {
    /**
     * 支付宝帐号
     */
    var alipayNumber: String = ""

    /**
     * 银行账户证明图片
     */
    var bankAccountProofPicture: String = ""

    /**
     * 开户行地址
     */
    var bankAddress: String = ""

    /**
     * 开户行市分支名称
     */
    var bankBranchName: String = ""

    /**
     * 银行开户行城市
     */
    var bankCity: String = ""

    /**
     * 银行开户行区县
     */
    var bankDistrict: String = ""

    /**
     * 开户姓名
     */
    var bankIdName: String = ""

    /**
     * 开户银行名称
     */
    var bankName: String = ""

    /**
     * 往来账号
     */
    var bankNo: String = ""

    /**
     * 开户行省
     */
    var bankProvince: String = ""

    /**
     * 结算UUID
     */
    var customerSettlementUid: String = ""

    /**
     * 客户UUID
     */
    var customerUid: String = ""

    /**
     * 结算方式
     */
    var settlementForm: String = ""

    /**
     * 微信帐号
     */
    var wechatNumber: String = ""

    /**
     * Each readString result is read positionally, so the order here must match writeToParcel
     * exactly. The toString call turns the nullable result into a non-null String, and a null read
     * becomes the text "null".
     */
    constructor(parcel: Parcel) : this() {
        alipayNumber = parcel.readString().toString()
        bankAccountProofPicture = parcel.readString().toString()
        bankAddress = parcel.readString().toString()
        bankBranchName = parcel.readString().toString()
        bankCity = parcel.readString().toString()
        bankDistrict = parcel.readString().toString()
        bankIdName = parcel.readString().toString()
        bankName = parcel.readString().toString()
        bankNo = parcel.readString().toString()
        bankProvince = parcel.readString().toString()
        customerSettlementUid = parcel.readString().toString()
        customerUid = parcel.readString().toString()
        settlementForm = parcel.readString().toString()
        wechatNumber = parcel.readString().toString()
    }

    /**
     * The flags argument is not used, and every field is written as a string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alipayNumber)
        parcel.writeString(bankAccountProofPicture)
        parcel.writeString(bankAddress)
        parcel.writeString(bankBranchName)
        parcel.writeString(bankCity)
        parcel.writeString(bankDistrict)
        parcel.writeString(bankIdName)
        parcel.writeString(bankName)
        parcel.writeString(bankNo)
        parcel.writeString(bankProvince)
        parcel.writeString(customerSettlementUid)
        parcel.writeString(customerUid)
        parcel.writeString(settlementForm)
        parcel.writeString(wechatNumber)
    }

    /**
     * Returning 0 marks the contents as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when it
     * rebuilds a Settlement from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Settlement> {
        override fun createFromParcel(parcel: Parcel): Settlement {
            return Settlement(parcel)
        }

        /**
         * The slots start as null until the caller fills them.
         */
        override fun newArray(size: Int): Array<Settlement?> {
            return arrayOfNulls(size)
        }
    }
}
