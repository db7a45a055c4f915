package ink.aizs.apps.gqhl.utils

/**
 * 选项配置工具类
 * 提供各种业务字段的选项配置
 */
object OptionConfigUtils {
    
    // 到货通知单状态选项
    fun lgsAsnOrder(status: String): String = when (status) {
        "asn_submitted" -> "已提交"
        "asn_unsubmitted" -> "未提交"
        "asn_Cancelled" -> "已取消"
        "asn_closed" -> "已关闭"
        "asn_completed" -> "已完成"
        "asn_confirmed" -> "已确认"
        else -> "未知"
    }
    
    // 到货通知单状态颜色
    fun lgsAsnOrderColor(status: String): String = when(status) {
        "asn_submitted" -> "#64C343"
        "asn_unsubmitted" -> "#F48D30"
        "asn_confirmed" -> "#3C84F8"
        else -> "#CCCCCC"
    }
    
    // 单据状态选项
    fun lgsDnStatus(status: String): String = when (status) {
        "dn_not_send" -> "未发送"
        "dn_unsubmitted" -> "未提交"
        "dn_submitted" -> "已提交"
        "dn_closed" -> "已关闭"
        "dn_Cancelled" -> "已取消"
        "dn_completed" -> "已完成"
        "dn_send" -> "已发送"
        "dn_confirmed" -> "已确认"
        else -> "未知"
    }
    
    // 单据状态颜色
    fun lgsDnStatusColor(status: String): String = when(status) {
        "dn_not_send" -> "#64C343"
        "dn_unsubmitted" -> "#F48D30"
        "dn_submitted" -> "#64C343"
        "dn_confirmed" -> "#3C84F8"
        else -> "#CCCCCC"
    }
    
    // 配送状态选项
    fun vendorConfirmed(status: String): String = when(status) {
        "In_delivery" -> "交付中"
        "To_be_transported" -> "待运输"
        "NotDelivery" -> "未配送"
        "treat_confirm" -> "待确认"
        "not_confirm" -> "未确认"
        "paid" -> "已交付"
        "cancelled" -> "已取消"
        "Overdue" -> "已逾期"
        "sale_completed" -> "已完成"
        "confirm" -> "已确认"
        "Undelivered" -> "未交付"
        "Severely_overdue" -> "严重逾期"
        "Delivered" -> "已配送"
        else -> ""
    }
    
    // 采购单业务类型
    fun poBusinessType(status: String): String = when(status) {
        "PO_BIZ_T_GroupBuy" -> "批发团购订单"
        "PO_BIZ_T_NormalP" -> "正常订单"
        "PO_BIZ_T_NewProduct" -> "新品订单"
        "PO_BIZ_T_ExchangeProduct" -> "换货订单"
        else -> "其它"
    }
    
    // 业务参与者客户分类
    fun bizPartyCCS(status: String): String = when(status) {
        "CCS001" -> "恒远公司、兄弟公司"
        "CCS002" -> "统采统配供应商"
        "CCS003" -> "统采直配供应商"
        "CCS004" -> "地采直配供应商"
        else -> ""
    }
    
    // 客户业务类型
    fun customerBusinessType(status: String): String = when(status) {
        "CBT01" -> "批发业务"
        "CBT02" -> "团购业务"
        else -> ""
    }
    
    // 业务参与者类型
    fun bizPartyCategory(status: String): String = when(status) {
        "CATEG001" -> "私营"
        "CATEG002" -> "国有"
        "CATEG003" -> "集体"
        "CATEG004" -> "股份制"
        "CATEG005" -> "外商独资"
        "CATEG006" -> "中外合资"
        "CATEG007" -> "其他"
        else -> ""
    }
    
    // 业务参与者性质
    fun bizPartyNature(status: String): String = when(status) {
        "N011" -> "生产企业"
        "N012" -> "销售公司"
        "N013" -> "经销商"
        "N014" -> "其他"
        else -> ""
    }
    
    // 税务类型
    fun taxtypeType(status: String): String = when(status) {
        "TAX001" -> "增值税一般纳税人"
        "TAX002" -> "增值税小规模纳税人"
        else -> "增值税一般纳税人"
    }
    
    // 来源类型
    fun sourceType(status: String): String = when(status) {
        "SO001" -> "自荐"
        "SO002" -> "推荐"
        "SO003" -> "互联网"
        "SO004" -> "展会"
        else -> "其他"
    }
    
    // 结算形式
    fun settlementForm(status: String): String = when(status) {
        "bank_account" -> "银行卡"
        "WeChat" -> "微信"
        "Alipay" -> "支付宝"
        else -> "其他"
    }
    
    // 单据类型
    fun dnAsnOrderType(status: String): String = when(status) {
        "so_out" -> "销售出库"
        "po_in" -> "采购入库"
        else -> "其他"
    }
    
    // 数据来源
    fun dataSource(status: String): String = when(status) {
        "data_system" -> "系统创建"
        "data_manual" -> "手动创建"
        else -> "其他"
    }
    
    // 采购单状态
    fun poOrder(status: String): String = when(status) {
        "po_o_all_confirm" -> "全部确认"
        "po_o_received_order" -> "已收货"
        "po_o_part_received" -> "部分收货"
        "po_o_part_rejected" -> "部分拒绝"
        "po_o_obsoleted_order" -> "已替换"
        "po_o_shipped_order" -> "已出货"
        "po_o_part_invoiced" -> "部分开票"
        "po_o_wait_release" -> "待发布"
        "po_o_part_shipped_order" -> "部分出货"
        "po_o_changed_order" -> "已变更"
        "po_o_has_release" -> "已发布"
        "po_o_new_order" -> "初始化"
        "po_o_generate_cancel" -> "已取消"
        "po_o_generate_notice" -> "生成到货通知单"
        "po_o_invoiced_order" -> "已开票"
        "po_o_part_confirm" -> "部分确认"
        "po_o_failed_order" -> "已失败"
        else -> "其他"
    }
    
    // 采购单状态颜色
    fun poOrderColor(status: String): String = when(status) {
        "po_o_all_confirm" -> "#3C84F8"
        "po_o_received_order" -> "#3C84F8"
        "po_o_part_received" -> "#F48D30"
        "po_o_part_rejected" -> "#F83C3C"
        "po_o_obsoleted_order" -> "#3C84F8"
        "po_o_shipped_order" -> "#3C84F8"
        "po_o_part_invoiced" -> "#F48D30"
        "po_o_wait_release" -> "#64C343"
        "po_o_part_shipped_order" -> "#F48D30"
        "po_o_changed_order" -> "#3C84F8"
        "po_o_has_release" -> "#3C84F8"
        "po_o_new_order" -> "#666666"
        "po_o_generate_cancel" -> "#666666"
        "po_o_generate_notice" -> "#3C84F8"
        "po_o_invoiced_order" -> "#3C84F8"
        "po_o_part_confirm" -> "#F48D30"
        "po_o_failed_order" -> "#666666"
        else -> "#666666"
    }
    
    // 采购单状态
    fun poStatus(status: String): String = when(status) {
        "po_s_generate_cancel" -> "已取消"
        "po_s_new_order" -> "待审核"
        "po_s_disapproved" -> "已拒绝"
        "po_s_approved" -> "审核通过"
        "po_s_partial_deposit" -> "部分收货"
        "po_s_to_submit" -> "待提交"
        "po_s_all_deposit" -> "全部收货"
        else -> "其他"
    }
    
    // 是否确认配送
    fun isVendorConfirmed(status: String): String = when(status) {
        "In_delivery" -> "交付中"
        "To_be_transported" -> "待运输"
        "NotDelivery" -> "未配送"
        "treat_confirm" -> "待确认"
        "not_confirm" -> "未确认"
        "paid" -> "已交付"
        "cancelled" -> "已取消"
        "Overdue" -> "已逾期"
        "sale_completed" -> "已完成"
        "confirm" -> "已确认"
        "Undelivered" -> "未交付"
        "Severely_overdue" -> "严重逾期"
        "Delivered" -> "已配送"
        else -> ""
    }
    
    // 补货单状态
    fun lgsRepOrder(status: String): String = when(status) {
        "lgs_req_confirm" -> "已确认"
        "lgs_rep_not_submit" -> "未提交"
        "lgs_rep_submit" -> "已提交"
        else -> ""
    }
    
    // 申请单状态
    fun lssueDocStatusType(status: String): String = when(status) {
        "od_s_1" -> "未提交"
        "od_s_2" -> "已提交"
        "od_s_3" -> "已确认"
        "od_s_4" -> "已取消"
        else -> ""
    }
    
    // 采购单来源类型
    fun poSourceType(status: String): String = when(status) {
        "demand" -> "自动生成"
        "manual" -> "人工编制"
        "EDI" -> "EDI"
        else -> ""
    }
    
    // 采购单类型
    fun purchaseType(status: String): String = when(status) {
        "PUR_T_CP" -> "市公司自采"
        "PUR_T_EP" -> "省市互采"
        "PUR_T_GP" -> "总部统采"
        "PUR_T_PP" -> "省公司统采"
        else -> ""
    }
    
    // 配送方式
    fun distributionMethod(status: String): String = when(status) {
        "dist_m_to_warehouse" -> "0-配送"
        "dist_m_to_purchase" -> "1-越库"
        "dist_m_to_store" -> "2-直送"
        else -> ""
    }
}
