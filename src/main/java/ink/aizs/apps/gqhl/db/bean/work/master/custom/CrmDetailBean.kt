/*
 * Holds one customer-detail response: status fields around a CrmDetailData payload.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.custom

// CRM管家获取的客户详情信息
class CrmDetailBean {
    var code: Int = 0
    var singleObject: Boolean = false
    /**
     * Non-null, and defaults to an empty CrmDetailData.
     */
    var data: CrmDetailData = CrmDetailData()
    var message: String = ""
    var systemId: String = ""
}
