/*
 * Holds one item line of an inbound record as mutable properties: item identity and image, units
 * of measure, lot and production date, two quantities, and creation and modification audit fields.
 * Every property has a non-null default, so a new instance has no nulls.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics

class InDetail {
    /**
     * Both quantities start at 0 and are not range-checked here.
     */
    var orderQty: Int = 0

    var repQty: Int = 0

    var categoriesName: String = ""

    var ccgUid: String = ""

    var createdBy: String = ""

    var createdByCode: String = ""

    var createdByUid: String = ""

    /**
     * Dates and timestamps are stored as plain strings and are not parsed or format-checked.
     */
    var createdDatetime: String = ""

    var itemCode: String = ""

    var itemImage: String = ""

    var itemMono: String = ""

    var itemName: String = ""

    var itemUid: String = ""

    var lastModifiedBy: String = ""

    var lastModifiedByCode: String = ""

    var lastModifiedByUid: String = ""

    var lastModifiedDatetime: String = ""

    var lotkey: String = ""

    var minUomDesc: String = ""

    var minUomUid: String = ""

    var packageUomDesc: String = ""

    var packageUomUid: String = ""

    var productionDate: String = ""

    var repDetailUid: String = ""

    var repDid: String = ""

    var repUid: String = ""

    var specification: String = ""
}
