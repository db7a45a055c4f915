/*
 * Holds one child line of an outbound record as mutable properties: material, batch and
 * manufacture date, warehouse, department, two quantities, line and order numbers, and audit
 * fields. Every property has a non-null default.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics

class OutChildren {
    var batch: String = ""

    var ccgUid: String = ""

    var company: String = ""

    var createdBy: String = ""

    var createdByCode: String = ""

    var createdByUid: String = ""

    var createdDatetime: String = ""

    var departmentCode: String = ""

    var departmentUid: String = ""

    var detailCode: String = ""

    /**
     * expectQuantity and quantity are separate Ints starting at 0, and nothing here keeps them
     * consistent.
     */
    var expectQuantity: Int = 0

    var lastModifiedBy: String = ""

    var lastModifiedByCode: String = ""

    var lastModifiedByUid: String = ""

    var lastModifiedDatetime: String = ""

    /**
     * lineNum is a String while orderNum is an Int, so the two sort and compare differently.
     */
    var lineNum: String = ""

    var manDate: String = ""

    var materialCode: String = ""

    var materialName: String = ""

    var orderNum: Int = 0

    var picture: String = ""

    var quantity: Int = 0

    var remarks: String = ""

    var specs: String = ""

    var wrehouse: String = ""
}
