/*
 * Holds one record as a flat set of mutable properties plus a list of OutChildren entries, so
 * callers create an empty instance and then fill it field by field.
 */
package ink.aizs.apps.gqhl.db.bean.work.logistics

import java.util.ArrayList

/**
 * With only a no-argument constructor, every property starts at 0, an empty string or an empty
 * list, and none can be null.
 */
class OutSave {
    var totality = 0
    var type = 0
    var ccgUid = ""
    /**
     * Typed as a read-only List, so callers replace the whole list instead of adding to this empty
     * ArrayList.
     */
    var children: List<OutChildren> = ArrayList()
    var collectArea = ""
    var collectEml = ""
    var collectLand = ""
    var collectName = ""
    var collectPhone = ""
    var contacts = ""
    var contactsEml = ""
    var contactsPhone = ""
    var createdBy = ""
    var createdByCode = ""
    var createdByUid = ""
    /**
     * Date-time values are plain strings, and nothing here checks their format.
     */
    var createdDatetime = ""
    var customerCode = ""
    var customerName = ""
    var dataSource = ""
    var departmentCode = ""
    var departmentUid = ""
    var expect = ""
    var issueType = ""
    var lastModifiedBy = ""
    var lastModifiedByCode = ""
    var lastModifiedByUid = ""
    var lastModifiedDatetime = ""
    var leaveDate = ""
    var noticeNum = ""
    var numSource = ""
    var remarks = ""
    var saleOrderDid = ""
    var seeNumber = ""
    var shipmentNumber = ""
    var state = ""
    var subscribe = ""
    var volume = ""
    var warehouseCode = ""
    var warehouseName = ""
}
