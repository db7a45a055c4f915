/*
 * Pure JVM checks of the status-to-label and status-to-colour helpers, with no screen involved.
 * Each assertion pairs two lists by position. The last code in most lists is one the helper does
 * not know, which shows the helper's fallback.
 */
package ink.aizs.apps.gqhl.logistics

import ink.aizs.apps.gqhl.utils.OptionConfigUtils as O
import org.junit.Assert.assertEquals
import org.junit.Test

/** The status labels and colours the logistics lists show. */
class OptionConfigUtilsTest {

    @Test
    fun arrivalAndDeliveryStatusesHaveLabelsAndColours() {
        // A dn code given to the arrival helper falls back to the unknown label rather than
        // borrowing the other family's label. So does an asn code given to the delivery helper.
        assertEquals(listOf("未提交", "已提交", "已确认", "已完成", "未知"),
            listOf("asn_unsubmitted", "asn_submitted", "asn_confirmed", "asn_completed", "dn_unsubmitted").map(O::lgsAsnOrder))
        assertEquals(listOf("#F48D30", "#64C343", "#3C84F8", "#CCCCCC"),
            listOf("asn_unsubmitted", "asn_submitted", "asn_confirmed", "asn_completed").map(O::lgsAsnOrderColor))
        assertEquals(listOf("未提交", "已提交", "未发送", "已发送", "已完成", "未知"),
            listOf("dn_unsubmitted", "dn_submitted", "dn_not_send", "dn_send", "dn_completed", "asn_submitted").map(O::lgsDnStatus))
        assertEquals(listOf("#F48D30", "#64C343", "#CCCCCC"), listOf("dn_unsubmitted", "dn_submitted", "dn_send").map(O::lgsDnStatusColor))
    }

    @Test
    fun orderDocumentStatusesHaveLabels() {
        // Unknown codes give an empty string in these two helpers, but the other-type label in the
        // two below.
        assertEquals(listOf("已提交", "未提交", "已确认", ""), listOf("lgs_rep_submit", "lgs_rep_not_submit", "lgs_req_confirm", "x").map(O::lgsRepOrder))
        assertEquals(listOf("未提交", "已提交", "已确认", "已取消", ""), listOf("od_s_1", "od_s_2", "od_s_3", "od_s_4", "x").map(O::lssueDocStatusType))
        assertEquals(listOf("采购入库", "销售出库", "其他"), listOf("po_in", "so_out", "x").map(O::dnAsnOrderType))
        assertEquals(listOf("系统创建", "手动创建", "其他"), listOf("data_system", "data_manual", "x").map(O::dataSource))
    }

    @Test
    fun anUnknownPurchaseStatusStillHasAColour() {
        // Every colour the helpers give is a colour (W21).
        assertEquals("#666666", O.poOrderColor("po_o_unknown"))
    }
}
