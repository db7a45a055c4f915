/*
 * Carries a supplier's legal-representative contact, registration and headcount details and lets
 * Android pass them between components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order, and the CREATOR companion rebuilds an instance through the parcel constructor,
 * which reads them back in that same order.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.supplier

import android.os.Parcel
import android.os.Parcelable

/**
 * 法人信息
 */
class SupplierFrxxBean() : Parcelable {

    /**
     * 姓名
     */
    var name: String = ""

    /**
     * 手机号
     */
    var mobile: String = ""

    /**
     * 电子邮件
     */
    var email: String = ""

    /**
     * 传真
     */
    var fax: String = ""

    /**
     * 网址
     */
    var net: String = ""

    /**
     * 地址
     */
    var address: String = ""

    /**
     * 采购证号
     */
    var emsCode: String = ""

    /**
     * 人数
     */
    var peoples: Int = 0

    /**
     * 注册资本
     */
    var money: Double = 0.0

    /**
     * Reads the seven strings, then the Int, then the Double, in the exact order writeToParcel
     * wrote them; reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString().toString()
        mobile = parcel.readString().toString()
        email = parcel.readString().toString()
        fax = parcel.readString().toString()
        net = parcel.readString().toString()
        address = parcel.readString().toString()
        emsCode = parcel.readString().toString()
        peoples = parcel.readInt()
        money = parcel.readDouble()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeString(fax)
        parcel.writeString(net)
        parcel.writeString(address)
        parcel.writeString(emsCode)
        parcel.writeInt(peoples)
        parcel.writeDouble(money)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the framework finds it when unparcelling; newArray returns a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SupplierFrxxBean> {
        override fun createFromParcel(parcel: Parcel): SupplierFrxxBean {
            return SupplierFrxxBean(parcel)
        }

        override fun newArray(size: Int): Array<SupplierFrxxBean?> {
            return arrayOfNulls(size)
        }
    }
}
