/*
 * Plain, non-parcelable holder for a supplier's source, parent supplier and introduction text.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.supplier

class SupplierMoreBean {

    /**
     * 来源
     */
    var source: String = ""

    /**
     * 上级供应商
     */
    var upSupplier: String = ""

    /**
     * 简介
     */
    var supplierIntro: String = ""

}
