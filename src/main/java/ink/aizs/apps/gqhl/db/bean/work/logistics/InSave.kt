/*
 * Header of an inbound save, carrying its InDetail lines; every property starts empty.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics

class InSave {
    var asnHeaderUid: String = ""

    /**
     * The List type is read-only, so callers assign a new list rather than add to it.
     */
    var details: List<InDetail> = ArrayList()

    var files: String = ""

    var mono: String = ""

    var orderType: String = ""

    var receiptWarehouseCode: String = ""

    var receiptWarehouseName: String = ""

    var repDate: String = ""

    var supplierCode: String = ""

    var supplierName: String = ""
}
