/*
 * Holds a supplier's tax-registration details and makes them Parcelable by hand. All seven fields
 * are strings, written by writeToParcel and read back by the parcel constructor in one fixed
 * order, with the CREATOR companion linking the two.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.supplier

import android.os.Parcel
import android.os.Parcelable

/**
 * 税务登记
 */
class SupplierTax() : Parcelable {

    /**
     * 地址
     */
    var taxAddress: String = ""

    /**
     * 开户银行
     */
    var taxBankName: String = ""

    /**
     * 银行账号
     */
    var taxBankNo: String = ""

    /**
     * 税号
     */
    var taxCode: String = ""

    /**
     * 电话
     */
    var taxTel: String = ""

    /**
     * 公司名称
     */
    var taxCompanyName: String = ""

    /**
     * 纳税类别
     */
    var taxType: String = ""

    /**
     * The order must mirror writeToParcel field by field, since a parcel stores values by
     * position, not by name.
     */
    constructor(parcel: Parcel) : this() {
        taxAddress = parcel.readString().toString()
        taxBankName = parcel.readString().toString()
        taxBankNo = parcel.readString().toString()
        taxCode = parcel.readString().toString()
        taxTel = parcel.readString().toString()
        taxCompanyName = parcel.readString().toString()
        taxType = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taxAddress)
        parcel.writeString(taxBankName)
        parcel.writeString(taxBankNo)
        parcel.writeString(taxCode)
        parcel.writeString(taxTel)
        parcel.writeString(taxCompanyName)
        parcel.writeString(taxType)
    }

    /**
     * Zero means no file descriptors are among the flattened contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Entry point the framework uses to rebuild SupplierTax instances and arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<SupplierTax> {
        override fun createFromParcel(parcel: Parcel): SupplierTax {
            return SupplierTax(parcel)
        }

        override fun newArray(size: Int): Array<SupplierTax?> {
            return arrayOfNulls(size)
        }
    }
}
