// Part of the backend replacement: the purchase and sale endpoints (purchase orders and their status
// flow, the order form's pickers, procurement items, acceptance receipts, sales orders, the delivery
// list, access logs, the supplier mail template). Records live in the state keys purchaseOrders,
// saleOrders, skus (the item master), contracts, warehouses, purCategories, acceptances, deliveries,
// accessLogs and mailTemplate (stubs/backend/trade.json).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.now;
import static backend.Backend.str;

public class TradeApi {

    // Shapes of the replies: every key the app's beans read, with its type (:i Int, :d Double, :b Boolean,
    // :l list, :o object, none String). Missing keys are sent with an empty value of that type.
    static final String PO = "acceptanceOrganization agreementCode agreementDid amount:d approvedDate businessPersonnel"
            + " businessPersonnelEmail businessType businessTypeDesc buyer buyerUid ccgUid companyCodeCode companyCodeUid"
            + " contractCode createDateFrom createDateTo createdBy createdByCode createdByUid createdDatetime customerName"
            + " datePlanned deliveryMethods details:l distributionMethod documentType documentTypeDesc effectiveTime erp:b"
            + " expectedArrivalDate expiryDate fileList:l files includingTaxAmount:d includingTaxSubtotal:d incotermUid"
            + " invalidDate isDate:b isShowToVendor:b isVendorConfirmed lastModifiedBy lastModifiedByCode lastModifiedByUid"
            + " lastModifiedDatetime makeMethod memo modeOfOperation noTaxSubtotal:d orderTime orderType organizationType"
            + " paymentTermName paymentTermUid planOrderStatusUid poDid poStatus poStatusDesc procurementPlanOrder"
            + " procurementProgress:i publisher purchaseId purchaseType purchaseTypeDesc receiptQty:i receiverAddress"
            + " receiverCity receiverContractor receiverDistrict receiverEmail receiverMobile receiverProvince reference01"
            + " reference02 releaseDate reqDid reviewRelease:b rootCategoryCode rootCategoryName rootCategoryUid salesModel"
            + " settlementMethod settlementTermName settlementTermStatus:b settlementTermUid shipperOrganization sourceCode"
            + " sourceType sourceTypeDesc status statusDesc storeAddress storeName storeUid supplierCode supplierContractor"
            + " supplierEmail supplierMobile supplierName supplierUid termName totalQty:i warehouseAddress warehouseName"
            + " warehouseUid";
    static final String PO_LINE = "amountTaxed:d amountUntax:d bindingDate brandName brandUid categoriesName categoryCode"
            + " categoryUid chineseName comment count:i createdBy createdByCode createdByUid createdDatetime ean"
            + " expectedMinUomQty:i expectedQty:i giftRemark image01 includingTaxSubtotal:d includingVatPrice:d inventory:i"
            + " isGift:b isIncludePrice:b itemCode itemDisplayName itemName itemStatusName itemStatusUid itemUid lastModifiedBy"
            + " lastModifiedByCode lastModifiedByUid lastModifiedDatetime lineNumber minQty:i minUomDesc minUomName minUomQty:i"
            + " minUomUid netVolume noTaxSubtotal:d notVatPrice:d onhandQty:i packQty:i packageUomDesc packageUomUid"
            + " poDetailUid poDid price:d purchaseUomDesc purchaseUomUid receivedQty:i reorderMaxQty:i reorderMinQty:i"
            + " salesModel salesModelName supplierBrandName supplierBrandUid supplierItemCode supplierItemImage"
            + " supplierItemName supplierItemUid supplierMinUomDesc supplierMinUomUid supplierPackageUomDesc"
            + " supplierPackageUomUid tax:d taxName taxUid uomName uomUid";
    static final String SO = "businessType ccgUid confirmTime contractCode createdBy createdByCode createdByUid"
            + " createdDatetime customerContractor customerEmail customerEnterpriseName customerMobile"
            + " customerOrganizationCode customerPhone customerPosition deliverSchedule:i deliverStatus deliveryStatus"
            + " detailVoList:l distributionMethod expectedArrivalDate expiryDate fileList:l files includingTaxAmount:d"
            + " lastAcceptanceTime lastModifiedBy lastModifiedByCode lastModifiedByUid lastModifiedDatetime makeMethod memo"
            + " noTaxTotalAmount:d orderStatus orderTime orderType procurementPlanOrder purchaseType quantityAcceptance:i"
            + " receiverAddress receiverCity receiverContractor receiverDistrict receiverEmail receiverMobile"
            + " receiverProvince referenceNumberId saleOrderUid saleSource settlementMethod settlementTermName"
            + " settlementTermUid totalQty:i urgentMark warehouseAddress warehouseName";
    static final String SO_LINE = "brandName brandUid ccgUid count:i createdBy createdByCode createdByUid createdDatetime ean"
            + " image01 includingTaxSubtotal:d includingVatPrice:d itemCode itemName itemUid lastModifiedBy lastModifiedByCode"
            + " lastModifiedByUid lastModifiedDatetime minUomDesc minUomUid netVolume noTaxSubtotal:d notVatPrice:d packQty:i"
            + " packageUomDesc packageUomUid quantityAcceptance:i saleOrderItemUid saleOrderUid";
    static final String RECEIPT = "createdBy createdByCode createdByUid createdDatetime customerCode customerName"
            + " fisReceiptDate fisReceiptDid fisReceiptUid lastModifiedBy lastModifiedByCode lastModifiedByUid"
            + " lastModifiedDatetime mono purchaseDid purchaseEnterpriseCcg purchaseEnterpriseCode purchaseEnterpriseName"
            + " saleDid saleEnterpriseCcg saleEnterpriseCode saleEnterpriseName supplierCode supplierName totalAmount:d"
            + " totalQty:i";
    static final String RECEIPT_LINE = "ccgUid createdBy createdByCode createdByUid createdDatetime fisDetailUid fisReceiptDid"
            + " fisReceiptUid includingTaxSubtotal:d includingVatPrice:d itemCode itemImage itemMono itemName itemUid"
            + " lastModifiedBy lastModifiedByCode lastModifiedByUid lastModifiedDatetime lotkey minUomDesc minUomUid"
            + " noTaxSubtotal:d notVatPrice:d orderQty:i packageUomDesc packageUomUid productionDate repQty:i specification";
    static final String DELIVERY = "alternatelyStatic alternatelydate customerContractor customerOrganizationCode customernum"
            + " image itemCode itemName itemUid monthnum:i mpsPlanHeadeDid netVolume oneMonthBFNumber oneMonthNumber:i"
            + " oneMonthRkNumber:i oneMonthSCNumber:i orderAmout:d orderTime outNumber:i percentOfPass:i pmcNumber:i"
            + " pmcTotal:i quantity:i remark resourceStatic:i saleOrderUid scing scrapNumber:i serial:i statePlan:i"
            + " storageNumber:i";
    static final String PROCUREMENT = "agreementName agreementUid bindingDate brandName brandUid categoriesName categoryCode"
            + " categoryUid ccgUid chineseName clmAssociateId companyCodeUid companyName contactName contractCode"
            + " contractItemStatus contractType contractUid createdBy createdByCode createdByUid createdDatetime dateEnd"
            + " dateStart discountQty:i distributionMethod distributionMethodDesc ean fileName fixPrice:d"
            + " ifNewitemPromotionMoney:b ifRebate:b image01 includePrice:d includedTaxPrice:d isActive:b isIncludePrice:b"
            + " itemCode itemDisplayName itemName itemStatusName itemStatusUid itemUid lastModifiedBy lastModifiedByCode"
            + " lastModifiedByUid lastModifiedDatetime listPrice:d minQty:i minUomDesc minUomUid netVolume"
            + " newitemPromotionMoney:i packageUomDesc packageUomUid purchaseType purchaseUomDesc purchaseUomUid"
            + " requireOrderQty:i returnSettingName returnSettingUid returnTimeLimitUid returnTimeLimitVal rootCategoryCode"
            + " rootCategoryName rootCategoryUid salesModel salesModelName salesSeason seasonal:b signingCompanyCodeUid"
            + " standardItemsCode supplierBrandName supplierBrandUid supplierCode supplierItemCode supplierItemImage"
            + " supplierItemName supplierItemUid supplierMinUomDesc supplierMinUomUid supplierName supplierPackageUomDesc"
            + " supplierPackageUomUid supplierQuotationUid supplierUid tax taxId taxName taxUid trialSalesEnd"
            + " trialSalesStart uomName uomUid";
    static final String CONTRACT = "contractCode contractDocUid contractEffectiveDate contractExpireDate contractNo"
            + " contractStatus contractStatusDesc contractType contractTypeDesc createdBy createdDatetime fileName fileUri"
            + " lastModifiedBy lastModifiedDatetime paymentTermUid salesModel salesModelDesc settlementMethod"
            + " settlementTermName settlementTermUid termName";
    static final String CATEGORY = "catalogUid catalogVersionUid categoriesCode categoriesDeep categoriesDisplayName"
            + " categoriesImage categoriesName categoryUid ccgUid children classificationsUid companyCodeDesc companyCodeUid"
            + " createdBy createdByCode createdByName createdByUid createdDatetime externalCode externalName generation:i"
            + " hasChild:b isActive:i lastModifiedBy lastModifiedByCode lastModifiedByName lastModifiedByUid"
            + " lastModifiedDatetime metaData metaDescription metaKeyWords parent parentCategoriesUid pimCatalogUid"
            + " pimCatalogVersionUid pimCategoryUid rootCategoriesUid seqNum";
    static final String WAREHOUSE = "address area ccgUid city code companyCodeCode companyCodeUid companyName contractor"
            + " createdBy createdByCode createdByUid createdDatetime district email hisenseCode isDate:b lastModifiedBy"
            + " lastModifiedByCode lastModifiedByUid lastModifiedDatetime latitude longitude name nature phone"
            + " procurementCycle:i province refDepartmentUid remark status telephone type warehouseUid";
    static final String LOG = "accessDesc accessId accessName accessTime accessUid ccgUid pouId type";
    static final String MAIL = "contentBody emailSubject mailSender mailSenderKey mailSenderName mailSendingValidation:b"
            + " smtpAccount smtpPort smtpServer";

    /** The header fields an order form sends (savePurchase / updatePurchase) and the order keeps. */
    static final String[] FORM = {"businessPersonnel", "businessPersonnelEmail", "businessType", "contractCode",
            "distributionMethod", "expectedArrivalDate", "expiryDate", "memo", "orderTime", "paymentTermUid",
            "procurementPlanOrder", "purchaseType", "receiverAddress", "receiverCity", "receiverContractor",
            "receiverDistrict", "receiverEmail", "receiverMobile", "receiverProvince", "rootCategoryCode",
            "rootCategoryName", "rootCategoryUid", "salesModel", "settlementMethod", "settlementTermName",
            "settlementTermUid", "supplierCode", "supplierContractor", "supplierEmail", "supplierMobile", "supplierName",
            "supplierUid", "termName", "warehouseAddress", "warehouseName", "warehouseUid"};

    /** List filters: the order's party attributes (biz_party_* dictionaries). */
    static final String[] FILTERS = {"category", "enterpriseNature", "classificationOfCooperativeSubjects"};

    /** Sort rows of the list screens' sort popups and the field each one orders by. */
    static final Map<String, String> SORT = new HashMap<String, String>();

    static {
        String[] pairs = {"采购订单编号", "poDid", "业务类型", "businessType", "采购类型", "purchaseType", "供应商", "supplierName",
                "合同编号", "contractCode", "经营方式", "modeOfOperation", "配送方式", "distributionMethod", "收获仓", "warehouseName",
                "制单日期", "createdDatetime", "采购单状态", "status", "采购计划单号", "procurementPlanOrder",
                "客户", "customerEnterpriseName", "单据号", "saleOrderUid", "来源单号", "referenceNumberId", "下单时间", "orderTime",
                "配送时间", "expectedArrivalDate"};
        for (int i = 0; i < pairs.length; i += 2) SORT.put(pairs[i], pairs[i + 1]);
    }

    /** Labels of the codes the orders store, for the *Desc fields, where the dictionary (state key dictionary) has none. */
    static final Map<String, String> LABELS = new HashMap<String, String>();

    static {
        String[] pairs = {"PUR_T_CP", "市公司自采", "PUR_T_EP", "省市互采", "PUR_T_GP", "总部统采", "PUR_T_PP", "省公司统采",
                "PO_BIZ_T_GroupBuy", "批发团购订单", "PO_BIZ_T_NormalP", "正常订单", "PO_BIZ_T_NewProduct", "新品订单",
                "PO_BIZ_T_ExchangeProduct", "换货订单", "demand", "自动生成", "manual", "人工编制", "EDI", "EDI",
                "dist_m_to_warehouse", "0-配送", "dist_m_to_purchase", "1-越库", "dist_m_to_store", "2-直送",
                "po_s_to_submit", "待提交", "po_s_new_order", "待审核", "po_s_approved", "审核通过", "po_s_disapproved", "已拒绝",
                "po_s_generate_cancel", "已取消", "po_o_new_order", "初始化", "po_o_wait_release", "待发布",
                "po_o_has_release", "已发布", "po_o_generate_cancel", "已取消"};
        for (int i = 0; i < pairs.length; i += 2) LABELS.put(pairs[i], pairs[i + 1]);
    }

    /** A small PNG served as the seeded orders' attachment. */
    static final String ATTACHMENT_PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOQy/9PEmIY1TCqYfhqAAClg4wQGsCoUgAAAABJRU5ErkJggg==";

    final Backend b;

    public TradeApi(Backend b) {
        this.b = b;
        for (String f : new String[]{"po-contract.png", "so-delivery.png"})
            b.files.put(f, Base64.getDecoder().decode(ATTACHMENT_PNG));
        // 采购订单
        b.route("POST", "es/reqPurchaseOrderHeader/page", false, this::purchaseOrders);
        b.route("GET", "es/reqPurchaseOrderHeader/getByPoDid/*", false, r -> shape(po(id(r)), PO, "details", PO_LINE));
        b.route("POST", "es/reqPurchaseOrderHeader/savePurchase", false, this::savePurchase);
        b.route("POST", "es/reqPurchaseOrderHeader/updatePurchase", false, this::updatePurchase);
        b.route("POST", "es/reqPurchaseOrderHeader/commit/*", false, r -> commit(r, po(id(r))));
        b.route("POST", "es/reqPurchaseOrderHeader/pass/*", false, r -> pass(r, po(id(r))));
        b.route("POST", "es/reqPurchaseOrderHeader/release", false, this::release);
        b.route("GET", "es/reqPurchaseOrderHeader/mail/supplierTemplate/*", false, r -> mail(po(id(r))));
        b.route("GET", "es/accessLog/*", false, r -> accessLog(id(r)));
        // the order form's pickers
        b.route("GET", "es/contract/getDueTimeBySupplier/*", false, this::contracts);
        b.route("GET", "es/procurement/plan/items/power", false, this::procurementItems);
        b.route("GET", "usercenter/warehouse/query", false, r -> page(r, list(rows("warehouses"), null), WAREHOUSE, null, null));
        b.route("GET", "mdm/categories/PURCATALOG/categories", false, r -> shaped(list(rows("purCategories"), null), CATEGORY));
        // 验收单
        b.route("GET", "es/receivingReport/sale/purchase", false, r -> receipts(r, "pur"));
        b.route("GET", "es/receivingReport/sale/receiptPage", false, r -> receipts(r, "sale"));
        b.route("GET", "es/receivingReport/queryList/*", false, this::receiptLines);
        // 销售订单, 交付清单
        b.route("GET", "es/sale/order/page", false, this::saleOrders);
        b.route("GET", "es/sale/order/detail/*", false, r -> shape(so(id(r)), SO, "detailVoList", SO_LINE));
        b.route("POST", "es/sale/order/confirm/*", false, this::confirmSale);
        b.route("POST", "es/Delivery/getDeliverys", false, this::deliveries);
        b.route("POST", "es/Delivery/getDelivery/*", false, r -> shape(find("deliveries", "itemUid", id(r), "交付记录"), DELIVERY, null, null));
    }

    // ---------------------------------------------------------------- purchase orders

    JsonElement purchaseOrders(Backend.Req r) {
        List<JsonObject> out = list(rows("purchaseOrders"), r);
        for (JsonObject o : out) o.add("details", new JsonArray());   // the list reads no lines
        return page(r, out, PO, null, null);
    }

    JsonObject po(String poDid) {
        return find("purchaseOrders", "poDid", poDid, "采购订单");
    }

    JsonElement savePurchase(Backend.Req r) {
        JsonObject body = r.json(), o = new JsonObject();
        if (str(body, "supplierUid").isEmpty()) throw new Backend.ApiError(500, "请选择供应商");
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int seq = rows("purchaseOrders").size() + 1;
        String poDid;
        do poDid = String.format("PO%s%04d", day, seq++); while (has("purchaseOrders", "poDid", poDid));
        o.addProperty("poDid", poDid);
        o.addProperty("purchaseId", UUID.randomUUID().toString().replace("-", ""));
        form(o, body);
        o.addProperty("reviewRelease", body.has("reviewRelease") && body.get("reviewRelease").getAsBoolean());
        o.add("fileList", body.has("fileList") ? body.get("fileList") : new JsonArray());
        o.addProperty("agreementCode", str(body, "contractCode"));
        o.addProperty("datePlanned", str(body, "expectedArrivalDate"));
        o.addProperty("status", "po_o_new_order");
        o.addProperty("poStatus", "po_s_to_submit");
        o.addProperty("isVendorConfirmed", "treat_confirm");
        o.addProperty("createdBy", str(r.user, "realName"));
        o.addProperty("createdByUid", str(r.user, "uid"));
        o.addProperty("createdDatetime", now());
        // The supplier's attributes go with the order, for the list filter.
        JsonObject sup = supplier(str(body, "supplierUid"));
        for (String k : FILTERS) o.addProperty(k, str(sup, k));
        lines(o, body.getAsJsonArray("details"));
        rows("purchaseOrders").add(o);
        log(r, poDid, "创建采购订单");
        JsonObject d = new JsonObject();
        d.addProperty("poDid", poDid);
        d.addProperty("purchaseId", str(o, "purchaseId"));
        return d;
    }

    JsonElement updatePurchase(Backend.Req r) {
        JsonObject body = r.json(), o = po(str(body, "poDid"));
        String st = str(o, "poStatus");
        if (!st.equals("po_s_to_submit") && !st.equals("po_s_new_order") && !st.equals("po_s_disapproved"))
            throw new Backend.ApiError(500, "当前状态的采购单不能修改");
        form(o, body);
        if (body.has("reviewRelease")) o.addProperty("reviewRelease", body.get("reviewRelease").getAsBoolean());
        o.addProperty("sourceType", str(body, "sourceType").isEmpty() ? str(o, "sourceType") : str(body, "sourceType"));
        o.addProperty("makeMethod", str(o, "sourceType"));
        o.addProperty("agreementCode", str(o, "contractCode"));
        o.addProperty("datePlanned", str(o, "expectedArrivalDate"));
        if (body.has("details") && body.getAsJsonArray("details").size() > 0) lines(o, body.getAsJsonArray("details"));
        touch(r, o);
        log(r, str(o, "poDid"), "修改采购订单");
        return new JsonPrimitive(str(o, "poDid"));
    }

    /** Copies the form's header fields from the body, with the labels of its codes. */
    void form(JsonObject o, JsonObject body) {
        for (String k : FORM) if (body.has(k) && !body.get(k).isJsonNull()) o.addProperty(k, str(body, k));
        if (body.has("makeMethod")) {
            o.addProperty("sourceType", str(body, "makeMethod"));
            o.addProperty("makeMethod", str(body, "makeMethod"));
        }
    }

    /** Sets the order's lines from the form's, with their amounts and the order's totals. */
    void lines(JsonObject o, JsonArray from) {
        if (from == null || from.size() == 0) throw new Backend.ApiError(500, "请添加商品");
        JsonArray out = new JsonArray();
        int n = 0, qty = 0;
        double sum = 0;
        for (JsonElement e : from) {
            JsonObject in = e.getAsJsonObject(), l = new JsonObject();
            int count = num(in, "count");
            if (count <= 0) throw new Backend.ApiError(500, "商品数量必须大于0：" + str(in, "itemName"));
            for (String k : new String[]{"brandName", "brandUid", "categoriesName", "categoryUid", "ean", "image01",
                    "itemCode", "itemName", "itemUid", "minUomDesc", "minUomUid", "netVolume", "packageUomDesc",
                    "packageUomUid", "supplierBrandName", "supplierBrandUid", "supplierItemCode", "supplierItemImage",
                    "supplierItemName", "supplierItemUid", "supplierMinUomDesc", "supplierMinUomUid",
                    "supplierPackageUomDesc", "supplierPackageUomUid", "taxName", "taxUid"})
                l.addProperty(k, str(in, k));
            // The tax-included unit price; a line that sends only notVatPrice is priced by that.
            double price = dbl(in, "includingVatPrice") > 0 ? dbl(in, "includingVatPrice") : dbl(in, "notVatPrice");
            l.addProperty("poDid", str(o, "poDid"));
            l.addProperty("poDetailUid", str(o, "poDid") + "-" + (++n));
            l.addProperty("lineNumber", String.valueOf(n));
            l.addProperty("count", count);
            l.addProperty("minUomQty", count);
            l.addProperty("packQty", count);
            l.addProperty("minQty", num(in, "minQty"));
            l.addProperty("price", price);
            l.addProperty("notVatPrice", price);
            l.addProperty("includingVatPrice", price);
            l.addProperty("amountTaxed", price * count);
            l.addProperty("amountUntax", price * count);
            l.addProperty("includingTaxSubtotal", price * count);
            l.addProperty("noTaxSubtotal", price * count);
            l.addProperty("tax", dbl(in, "tax"));
            l.addProperty("receivedQty", 0);
            out.add(l);
            qty += count;
            sum += price * count;
        }
        o.add("details", out);
        o.addProperty("totalQty", qty);
        o.addProperty("amount", sum);
        o.addProperty("includingTaxAmount", sum);
        o.addProperty("includingTaxSubtotal", sum);
        o.addProperty("noTaxSubtotal", sum);
    }

    // The status flow: (po_s_to_submit, po_o_new_order) --commit--> po_s_new_order --pass-->
    // (po_s_approved, po_o_wait_release) --release--> po_o_has_release; with reviewRelease, pass also releases.

    JsonElement commit(Backend.Req r, JsonObject o) {
        if (!str(o, "poStatus").equals("po_s_to_submit")) throw new Backend.ApiError(500, "只有待提交的采购单可以提交");
        o.addProperty("poStatus", "po_s_new_order");
        touch(r, o);
        log(r, str(o, "poDid"), "提交采购订单");
        return new JsonPrimitive(true);
    }

    JsonElement pass(Backend.Req r, JsonObject o) {
        if (!str(o, "poStatus").equals("po_s_new_order")) throw new Backend.ApiError(500, "只有待审核的采购单可以审核");
        o.addProperty("poStatus", "po_s_approved");
        o.addProperty("status", "po_o_wait_release");
        o.addProperty("approvedDate", now());
        o.addProperty("effectiveTime", now());
        touch(r, o);
        log(r, str(o, "poDid"), "审核通过采购订单");
        if (o.has("reviewRelease") && o.get("reviewRelease").getAsBoolean()) publish(r, o);
        return new JsonPrimitive(true);
    }

    JsonElement release(Backend.Req r) {
        JsonObject body = r.json();
        String poDid = str(body, "poDid");
        if (poDid.isEmpty()) {
            for (JsonElement e : rows("purchaseOrders"))
                if (!str(body, "purchaseId").isEmpty() && str(e.getAsJsonObject(), "purchaseId").equals(str(body, "purchaseId")))
                    poDid = str(e.getAsJsonObject(), "poDid");
            if (poDid.isEmpty()) throw new Backend.ApiError(500, "缺少采购单号");
        }
        JsonObject o = po(poDid);
        if (!str(o, "poStatus").equals("po_s_approved") || !str(o, "status").equals("po_o_wait_release"))
            throw new Backend.ApiError(500, "只有审核通过、待发布的采购单可以发布");
        if (!body.has("details") || body.getAsJsonArray("details").size() != o.getAsJsonArray("details").size())
            throw new Backend.ApiError(500, "发布的商品与采购单不一致");
        publish(r, o);
        return new JsonPrimitive(true);
    }

    void publish(Backend.Req r, JsonObject o) {
        o.addProperty("status", "po_o_has_release");
        o.addProperty("releaseDate", now());
        o.addProperty("publisher", str(r.user, "realName"));
        touch(r, o);
        log(r, str(o, "poDid"), "发布采购订单");
    }

    /** The mail to the supplier about the order: the template's {field} marks filled from the order. */
    JsonElement mail(JsonObject o) {
        JsonObject t = b.state.has("mailTemplate") ? b.state.getAsJsonObject("mailTemplate").deepCopy() : new JsonObject();
        for (String k : new String[]{"emailSubject", "contentBody"}) {
            String s = str(t, k);
            for (String f : PO.split(" ")) s = s.replace("{" + f.split(":")[0] + "}", str(o, f.split(":")[0]));
            t.addProperty(k, s);
        }
        t.addProperty("mailSender", str(o, "supplierEmail"));
        return shape(t, MAIL, null, null);
    }

    // ---------------------------------------------------------------- logs

    void log(Backend.Req r, String docId, String desc) {
        JsonObject e = new JsonObject();
        e.addProperty("docId", docId);
        e.addProperty("accessUid", UUID.randomUUID().toString().replace("-", ""));
        e.addProperty("accessDesc", desc);
        e.addProperty("accessName", str(r.user, "realName"));
        e.addProperty("accessTime", now());
        rows("accessLogs").add(e);
    }

    JsonElement accessLog(String docId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows("accessLogs"))
            if (str(e.getAsJsonObject(), "docId").equals(docId)) out.add(shape(e.getAsJsonObject(), LOG, null, null));
        return out;
    }

    // ---------------------------------------------------------------- order form pickers

    JsonElement contracts(Backend.Req r) {
        String id = id(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : rows("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "supplierUid").equals(id) || str(c, "contractCode").equals(id)) out.add(shape(c, CONTRACT, null, null));
        }
        return out;
    }

    /** The supplier's procurement items (of the purchase type, when one is given): the item master, then the archives' items. */
    JsonElement procurementItems(Backend.Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (String key : new String[]{"skus", "procurementItems"})
            for (JsonElement e : rows(key)) {
                JsonObject s = e.getAsJsonObject();
                if (match(s, "supplierUid", q(r, "supplierUid")) && match(s, "purchaseType", q(r, "purchaseType"))) out.add(s);
            }
        return page(r, out, PROCUREMENT, null, null);
    }

    // ---------------------------------------------------------------- acceptance receipts

    JsonElement receipts(Backend.Req r, String kind) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : rows("acceptances")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (!str(a, "kind").equals(kind)) continue;
            int qty = 0;
            double sum = 0;
            for (JsonElement l : a.getAsJsonArray("lines")) {
                qty += num(l.getAsJsonObject(), "orderQty");
                sum += num(l.getAsJsonObject(), "orderQty") * dbl(l.getAsJsonObject(), "includingVatPrice");
            }
            a.addProperty("totalQty", qty);
            a.addProperty("totalAmount", sum);
            a.remove("lines");
            out.add(a);
        }
        return page(r, out, RECEIPT, null, null);
    }

    JsonElement receiptLines(Backend.Req r) {
        JsonObject a = find("acceptances", "fisReceiptUid", id(r), "验收单");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement l : a.getAsJsonArray("lines")) {
            JsonObject x = l.getAsJsonObject().deepCopy();
            x.addProperty("includingTaxSubtotal", num(x, "orderQty") * dbl(x, "includingVatPrice"));
            out.add(x);
        }
        return page(r, out, RECEIPT_LINE, null, null);
    }

    // ---------------------------------------------------------------- sales orders, delivery list

    JsonElement saleOrders(Backend.Req r) {
        List<JsonObject> out = list(rows("saleOrders"), r);
        for (JsonObject o : out) totals(o).add("detailVoList", new JsonArray());   // the list reads no lines
        return page(r, out, SO, null, null);
    }

    JsonObject so(String uid) {
        return totals(find("saleOrders", "saleOrderUid", uid, "销售订单").deepCopy());
    }

    /** The sales order with its quantity and amount summed from its lines. */
    static JsonObject totals(JsonObject o) {
        int qty = 0;
        double sum = 0;
        for (JsonElement l : o.getAsJsonArray("detailVoList")) {
            qty += num(l.getAsJsonObject(), "count");
            sum += num(l.getAsJsonObject(), "count") * dbl(l.getAsJsonObject(), "notVatPrice");
        }
        o.addProperty("totalQty", qty);
        o.addProperty("includingTaxAmount", sum);
        o.addProperty("noTaxTotalAmount", sum);
        return o;
    }

    JsonElement confirmSale(Backend.Req r) {
        JsonObject o = find("saleOrders", "saleOrderUid", id(r), "销售订单");
        String st = str(o, "orderStatus");
        if (!st.equals("treat_confirm") && !st.equals("not_confirm")) throw new Backend.ApiError(500, "只有待确认的销售订单可以确认");
        o.addProperty("orderStatus", "confirm");
        o.addProperty("confirmTime", now());
        touch(r, o);
        log(r, id(r), "确认订单");
        return new JsonPrimitive(true);
    }

    /** The delivery list, filtered by every non-empty (non-zero) field of the request body. */
    JsonElement deliveries(Backend.Req r) {
        JsonObject body = r.json();
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : rows("deliveries")) {
            JsonObject d = e.getAsJsonObject();
            boolean keep = true;
            for (Map.Entry<String, JsonElement> f : body.entrySet()) {
                String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                if (!v.isEmpty() && !v.equals("0")) keep &= str(d, f.getKey()).contains(v);
            }
            if (keep) out.add(d);
        }
        return page(r, out, DELIVERY, null, null);
    }

    // ---------------------------------------------------------------- helpers

    JsonArray rows(String key) {
        if (!b.state.has(key)) b.state.add(key, new JsonArray());
        return b.state.getAsJsonArray(key);
    }

    boolean has(String key, String field, String value) {
        for (JsonElement e : rows(key)) if (str(e.getAsJsonObject(), field).equals(value)) return true;
        return false;
    }

    JsonObject find(String key, String field, String value, String what) {
        for (JsonElement e : rows(key)) if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        throw new Backend.ApiError(500, what + "不存在：" + value);
    }

    /** The supplier record (archives) with this businessPartyUid, or null. */
    JsonObject supplier(String uid) {
        for (JsonElement e : rows("suppliers"))
            if (str(e.getAsJsonObject(), "businessPartyUid").equals(uid)) return e.getAsJsonObject();
        return null;
    }

    /** The last path segment: the record id of ".../{id}". */
    static String id(Backend.Req r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    static String q(Backend.Req r, String key) {
        String v = r.query.get(key);
        return v == null ? "" : v;
    }

    static boolean match(JsonObject o, String key, String value) {
        return value.isEmpty() || str(o, key).equals(value);
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || str(o, key).isEmpty() ? 0 : (int) Math.round(e.getAsDouble());
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    void touch(Backend.Req r, JsonObject o) {
        o.addProperty("lastModifiedBy", str(r.user, "realName"));
        o.addProperty("lastModifiedByUid", str(r.user, "uid"));
        o.addProperty("lastModifiedDatetime", now());
    }

    /**
     * The records (copies), filtered by the list filters (FILTERS, "" = no filter) and sorted by the
     * query's orderBy (a sort row's label) and desc; newest first otherwise. Null r: all, as stored.
     */
    List<JsonObject> list(JsonArray records, Backend.Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            boolean keep = true;
            if (r != null) for (String k : FILTERS) keep &= match(o, k, q(r, k));
            if (keep) out.add(o);
        }
        if (r == null) return out;
        final String field = SORT.containsKey(q(r, "orderBy")) ? SORT.get(q(r, "orderBy")) : null;
        final boolean desc = field == null || "true".equals(q(r, "desc"));
        final String key = field == null ? "createdDatetime" : field;
        out.sort(new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) {
                int c = str(x, key).compareTo(str(y, key));
                return desc ? -c : c;
            }
        });
        return out;
    }

    /** One page (page/size or pageNum/pageSize, default 1 and 10) in the list envelope the app reads. */
    JsonObject page(Backend.Req r, List<JsonObject> all, String spec, String linesKey, String lineShape) {
        int page = Math.max(1, parse(r.query.containsKey("pageNum") ? q(r, "pageNum") : q(r, "page"), 1));
        int size = Math.max(1, parse(r.query.containsKey("pageSize") ? q(r, "pageSize") : q(r, "size"), 10));
        JsonObject d = MasterApi.page(all, page, size);
        JsonArray items = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("list")) items.add(shape(e.getAsJsonObject(), spec, linesKey, lineShape));
        d.add("list", items);
        return d;
    }

    static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    JsonArray shaped(List<JsonObject> all, String spec) {
        JsonArray out = new JsonArray();
        for (JsonObject o : all) out.add(shape(o, spec, null, null));
        return out;
    }

    /** The record with every key of the spec, each of its type (Int fields rounded); the code fields' labels added. */
    /** The label of a code: its "code=label" entry in the dictionary, else LABELS; null if neither has it. */
    String label(String code) {
        if (b.state.has("dictionary"))
            for (Map.Entry<String, JsonElement> e : b.state.getAsJsonObject("dictionary").entrySet())
                for (JsonElement c : e.getValue().getAsJsonArray())
                    if (c.getAsString().startsWith(code + "=")) return c.getAsString().substring(code.length() + 1);
        return LABELS.get(code);
    }

    JsonObject shape(JsonObject rec, String spec, String linesKey, String lineShape) {
        JsonObject o = rec.deepCopy();
        for (String k : new String[]{"purchaseType", "businessType", "sourceType", "poStatus", "status", "distributionMethod"})
            if (o.has(k) && label(str(o, k)) != null) {
                String label = label(str(o, k));
                o.addProperty(k.equals("distributionMethod") ? "deliveryMethods" : k + "Desc", label);
            }
        for (String f : spec.split(" ")) {
            String[] p = f.split(":");
            String t = p.length > 1 ? p[1] : "s";
            JsonElement v = o.get(p[0]);
            if (v != null && !v.isJsonNull()) {
                if (t.equals("i") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber())
                    o.addProperty(p[0], Math.round(v.getAsDouble()));
                continue;
            }
            o.add(p[0], t.equals("i") || t.equals("d") ? new JsonPrimitive(0) : t.equals("b") ? new JsonPrimitive(false)
                    : t.equals("l") ? new JsonArray() : t.equals("o") ? new JsonObject() : new JsonPrimitive(""));
        }
        if (linesKey != null) {
            JsonArray lines = new JsonArray();
            for (JsonElement l : o.getAsJsonArray(linesKey)) lines.add(shape(l.getAsJsonObject(), lineShape, null, null));
            o.add(linesKey, lines);
        }
        return o;
    }
}
