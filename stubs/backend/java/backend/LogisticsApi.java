// Part of the backend replacement: the logistics endpoints (arrival notices, inbound orders, delivery
// notices, outbound orders, stock, SKU lookup) and the dashboard figures computed from them.
// Records live in the state keys arrivalNotices, deliveryNotices, inboundOrders, outboundOrders, stock.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import static backend.Backend.now;
import static backend.Backend.str;

public class LogisticsApi {

    // Shapes of the replies: every key the app's beans read, with its type (:i Int, :b Boolean,
    // :l list, :o object, none String). Missing keys are sent with an empty value of that type.
    static final String ASN = "appointmentDate asnDetails:l asnHeaderDid asnHeaderUid businessPeople businessPeopleEmail"
            + " ccgUid contactPerson contactPersonEmail contactPersonMobile createdBy createdByCode createdByUid"
            + " createdDatetime customerCode customerName customerOrganizationCode dataSource deliverTime dnHeaderDid"
            + " documentSource expectedDeliveryDate files filesSet:l lastModifiedBy lastModifiedByCode lastModifiedByUid"
            + " lastModifiedDatetime mono orderSource orderStatus orderTime orderType receiverAddress receiverCity"
            + " receiverContractor receiverDistrict receiverEmail receiverMobile receiverProvince referenceNumber"
            + " sendStatus sendTime sender senderEmail senderMobile supplierCcgUid supplierName supplierUid totalQty:i"
            + " warehouseCode warehouseName warehouseUid";
    static final String ASN_LINE = "arrivalQty:i arrivedQty:i asnDetailUid asnHeaderDid asnHeaderUid ccgUid createdBy"
            + " createdByCode createdByUid createdDatetime itemCode itemImage itemName itemUid lastModifiedBy"
            + " lastModifiedByCode lastModifiedByUid lastModifiedDatetime minUomDesc minUomUid orderQty:i packageUomDesc"
            + " packageUomUid shipQty:i specification";
    static final String DN = "dnHeaderUid appointmentDate businessPeople businessPeopleEmail ccgUid contactPerson"
            + " contactPersonEmail contactPersonMobile createdBy createdByCode createdByUid createdDatetime customerCode"
            + " customerName customerOrganizationCode dataSource deliverTime dnDetails:l dnHeaderDid documentSource"
            + " expectedDeliveryDate files filesSet:l lastModifiedBy lastModifiedByCode lastModifiedByUid"
            + " lastModifiedDatetime mono orderSource orderStatus orderTime orderType receiverAddress receiverCity"
            + " receiverContractor receiverDistrict receiverEmail receiverMobile receiverProvince referenceNumber"
            + " sendStatus sendTime sender senderEmail senderMobile totalQty:i warehouseCode warehouseName";
    static final String DN_LINE = "ccgUid createdBy createdByCode createdByUid createdDatetime dnDetailUid dnHeaderPid"
            + " itemCode itemImage itemName itemUid lastModifiedBy lastModifiedByCode lastModifiedByUid"
            + " lastModifiedDatetime minUomDesc minUomUid orderQty:i packageUomDesc packageUomUid shipQty:i specification";
    static final String INBOUND = "repUid repDid ccgUid createdBy createdByCode createdByUid createdDatetime dataSource"
            + " details:l documentSource files lastModifiedBy lastModifiedByCode lastModifiedByUid lastModifiedDatetime"
            + " mono orderSource orderStatus orderType receiptWarehouseCode receiptWarehouseName receiverAddress"
            + " receiverCity receiverContractor receiverDistrict receiverEmail receiverMobile receiverProvince"
            + " referenceNumber repDate repPid sender senderEmail senderMobile supplierCode supplierName";
    static final String INBOUND_LINE = "categoriesName ccgUid createdBy createdByCode createdByUid createdDatetime"
            + " itemCode itemImage itemMono itemName itemUid lastModifiedBy lastModifiedByCode lastModifiedByUid"
            + " lastModifiedDatetime lotkey minUomDesc minUomUid orderQty:i packageUomDesc packageUomUid productionDate"
            + " repDetailUid repPid repQty:i specification";
    static final String OUTBOUND = "ccgUid children:l collectArea collectEml collectLand collectName collectPhone"
            + " contacts contactsEml contactsPhone createdBy createdByCode createdByUid createdDatetime customerCode"
            + " customerName dataSource departmentCode departmentUid dnHeaderUid expect issueType lastModifiedBy"
            + " lastModifiedByCode lastModifiedByUid lastModifiedDatetime leaveDate noticeNum numSource remarks"
            + " saleOrderDid seeNumber shipmentNumber shipmentUid state subscribe totality:i type volume warehouseCode"
            + " warehouseName";
    static final String STOCK = "brandName itemAttribute itemCode itemImage itemName onhandQty:i warehouseName";
    static final String SKU = "alertDatetime:i baseProductCode baseProductUid brandName brandUid catalogUid"
            + " categoriesName categoryUid ccgUid companyCodeCode companyCodeUid cooName cooUid createdBy createdByCode"
            + " createdByUid createdDatetime ean hsCode image01 image02 image03 image04 includeTaxPrice:i ingredient"
            + " isWeight:b itemCode itemDescription itemDisplayName itemEnName itemName itemStatusName itemStatusUid"
            + " itemType itemTypeDesc itemUid lastModifiedBy lastModifiedByCode lastModifiedByUid lastModifiedDatetime"
            + " lifeDatetime:i listPrice:i minUomDesc minUomUid moveWeightedAvgPrice:i netVolume notTaxPrice:i"
            + " packageUomDesc packageUomUid pimBrands:o pimCatalogs:o pimCategories:o preDeliveryShelfLife:i"
            + " prePurchaseShelfLife:i purchaseType purchaseUomDesc purchaseUomUid referCode rootCategoryCode"
            + " rootCategoryUid saleTaxUid saleUomDesc saleUomUid salesModel salesModelName salesSeason seasonal:b"
            + " standardItemsCode standardUomDesc standardUomUid stockUomDesc taxUid ticCodeUid volume:i weight:i";
    static final String CATALOG = "appCatalogCodeCode catalogCode catalogDisplayName catalogName catalogUid catalogsId"
            + " ccgUid companyCodeCode companyCodeDesc companyCodeUid createdBy createdByCode createdByName createdByUid"
            + " createdDatetime hasChild:b lastModifiedBy lastModifiedByCode lastModifiedByName lastModifiedByUid"
            + " lastModifiedDatetime matrixCatalogUid maxCategoryDeep onlineVersion:o parasitic:b sysDefault:b";
    static final String VERSION = "catalogName catalogUid catalogVersionCode catalogVersionName catalogVersionUid ccgUid"
            + " companyCodeDesc companyCodeUid createdBy createdByCode createdByName createdByUid createdDatetime"
            + " hasChild:b isActive:i lastModifiedBy lastModifiedByCode lastModifiedByName lastModifiedByUid"
            + " lastModifiedDatetime onlineTypeName onlineTypeUid pimCatalogUid pimCatalogVersionCode"
            + " pimCatalogVersionUid pimItemsTableName";
    static final String CATEGORY = "catalogUid catalogVersionUid categoriesCode categoriesDeep categoriesDisplayName"
            + " categoriesImage categoriesName categoryUid ccgUid children:l classificationsUid companyCodeDesc"
            + " companyCodeUid createdBy createdByCode createdByName createdByUid createdDatetime externalCode"
            + " externalName generation:i hasChild:b isActive:i lastModifiedBy lastModifiedByCode lastModifiedByName"
            + " lastModifiedByUid lastModifiedDatetime metaData metaDescription metaKeyWords parentCategoriesUid"
            + " pimCatalogUid pimCatalogVersionUid pimCategoryUid rootCategoriesUid seqNum:i";

    final Backend b;

    public LogisticsApi(Backend b) {
        this.b = b;
        b.route("GET", "inbound/asn/query", false, r -> page(r, notices(), ASN, "asnDetails", ASN_LINE));
        b.route("GET", "inbound/asn/detail/*", false, r -> shape(asn(id(r)), ASN, "asnDetails", ASN_LINE));
        b.route("POST", "inbound/asn/submit/*", false, r -> move(r, asn(id(r)), "asn_unsubmitted", "asn_submitted", "只有未提交的到货通知单可以提交"));
        b.route("POST", "inbound/asn/confirm/*", false, r -> move(r, asn(id(r)), "asn_submitted", "asn_confirmed", "只有已提交的到货通知单可以确认"));
        b.route("GET", "inbound/lgsRepOrder/query/page", false, r -> page(r, rows("inboundOrders"), INBOUND, "details", INBOUND_LINE));
        b.route("POST", "inbound/lgsRepOrder/save/2", false, this::inbound);
        b.route("GET", "outbound/dn/query", false, r -> page(r, rows("deliveryNotices"), DN, "dnDetails", DN_LINE));
        b.route("GET", "outbound/dn/detail/*", false, r -> shape(dn(id(r)), DN, "dnDetails", DN_LINE));
        b.route("POST", "outbound/dn/submit/*", false, r -> move(r, dn(id(r)), "dn_unsubmitted", "dn_submitted", "只有未提交的送货通知单可以提交"));
        b.route("GET", "outbound/shipment/getOutBills", false, r -> page(r, rows("outboundOrders"), OUTBOUND, null, null));
        b.route("POST", "outbound/lgsShipment/saveAndsubmit", false, this::outbound);
        b.route("POST", "stock/inventory/query/item/lotkey", false, this::stock);
        b.route("GET", "mdm/pim/sku/itemsCode/*", false, r -> skuDetail(id(r)));
        // The dashboard: Backend's counts, the suppliers in use, and the rates computed from the arrival notices.
        b.route("GET", "datacenter/dataCenter/proportion", false, r -> proportion());
    }

    // ---------------------------------------------------------------- records

    JsonArray rows(String key) {
        if (!b.state.has(key)) b.state.add(key, new JsonArray());
        return b.state.getAsJsonArray(key);
    }

    /** Another area's records (purchaseOrders, warehouses, skus), read only; none when absent. */
    JsonArray peek(String key) {
        return b.state.has(key) ? b.state.getAsJsonArray(key) : new JsonArray();
    }

    static String id(Backend.Req r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    JsonObject find(String key, String field, String value) {
        for (JsonElement e : peek(key))
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    JsonObject asn(String id) {
        notices();
        JsonObject a = find("arrivalNotices", "asnHeaderUid", id);
        if (a == null) throw new Backend.ApiError(500, "到货通知单不存在");
        return a;
    }

    /**
     * The arrival notices, after giving each published purchase order (status po_o_has_release) that has
     * none its notice: unsubmitted, for the order's lines, supplier and warehouse.
     */
    JsonArray notices() {
        JsonArray notices = rows("arrivalNotices");
        for (JsonElement e : peek("purchaseOrders")) {
            JsonObject po = e.getAsJsonObject();
            if (!"po_o_has_release".equals(str(po, "status")) || find("arrivalNotices", "referenceNumber", str(po, "poDid")) != null)
                continue;
            JsonObject a = new JsonObject();
            String uid = uid(), did = number("ASN", "arrivalNotices");
            a.addProperty("asnHeaderUid", uid);
            a.addProperty("asnHeaderDid", did);
            a.addProperty("orderStatus", "asn_unsubmitted");
            a.addProperty("referenceNumber", str(po, "poDid"));
            a.addProperty("orderSource", str(po, "poDid"));
            a.addProperty("orderType", "po_in");
            a.addProperty("dataSource", "data_system");
            a.addProperty("orderTime", now());
            a.addProperty("createdDatetime", now());
            a.addProperty("expectedDeliveryDate", str(po, "expectedArrivalDate"));
            for (String k : new String[]{"supplierUid", "supplierName", "warehouseName", "mono", "receiverContractor",
                    "receiverMobile", "receiverEmail", "receiverProvince", "receiverCity", "receiverDistrict", "receiverAddress"})
                a.addProperty(k, str(po, k));
            JsonObject wh = find("warehouses", "name", str(po, "warehouseName"));
            a.addProperty("warehouseCode", str(wh, "code"));
            a.addProperty("warehouseUid", str(wh, "warehouseUid"));
            JsonArray lines = new JsonArray();
            int total = 0;
            for (JsonElement d : po.getAsJsonArray("details")) {
                JsonObject pl = d.getAsJsonObject(), l = new JsonObject();
                l.addProperty("asnDetailUid", uid + "-" + (lines.size() + 1));
                l.addProperty("asnHeaderUid", uid);
                l.addProperty("asnHeaderDid", did);
                for (String k : new String[]{"itemCode", "itemUid", "itemName", "minUomDesc", "minUomUid", "packageUomDesc", "packageUomUid"})
                    l.addProperty(k, str(pl, k));
                l.addProperty("itemImage", str(pl, "image01"));
                l.addProperty("specification", str(pl, "netVolume"));
                l.addProperty("orderQty", num(pl, "count"));
                l.addProperty("arrivalQty", num(pl, "count"));
                l.addProperty("arrivedQty", 0);
                total += num(pl, "count");
                lines.add(l);
            }
            a.add("asnDetails", lines);
            a.addProperty("totalQty", total);
            notices.add(a);
        }
        return notices;
    }

    JsonObject dn(String id) {
        JsonObject d = find("deliveryNotices", "dnHeaderUid", id);
        if (d == null) throw new Backend.ApiError(500, "送货通知单不存在");
        return d;
    }

    /** Moves the record's orderStatus from one state to the next, or refuses. */
    JsonElement move(Backend.Req r, JsonObject rec, String from, String to, String refusal) {
        if (!from.equals(str(rec, "orderStatus"))) throw new Backend.ApiError(500, refusal);
        rec.addProperty("orderStatus", to);
        touch(rec, r);
        return JsonNull.INSTANCE;
    }

    static void touch(JsonObject rec, Backend.Req r) {
        rec.addProperty("lastModifiedBy", str(r.user, "realName"));
        rec.addProperty("lastModifiedByUid", str(r.user, "uid"));
        rec.addProperty("lastModifiedDatetime", now());
    }

    static void created(JsonObject rec, Backend.Req r) {
        rec.addProperty("createdBy", str(r.user, "realName"));
        rec.addProperty("createdByUid", str(r.user, "uid"));
        rec.addProperty("createdDatetime", now());
        touch(rec, r);
    }

    /** A new document number: prefix, today, and a sequence within the records of that key. */
    String number(String prefix, String key) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date())
                + String.format("%04d", rows(key).size() + 1);
    }

    static String uid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || str(o, key).isEmpty() ? 0 : e.getAsInt();
    }

    // ---------------------------------------------------------------- inbound: 一件入库 / 扫码入库

    JsonElement inbound(Backend.Req r) {
        JsonObject body = r.json();
        JsonObject a = asn(str(body, "asnHeaderUid"));
        if (!"asn_confirmed".equals(str(a, "orderStatus"))) throw new Backend.ApiError(500, "到货通知单未确认，不能入库");
        JsonArray details = body.has("details") ? body.getAsJsonArray("details") : new JsonArray();
        if (details.size() == 0) throw new Backend.ApiError(500, "没有入库明细");
        String warehouse = str(body, "receiptWarehouseName");
        // Every line must be a line of the notice with a positive quantity before anything changes.
        List<JsonObject> asnLines = new ArrayList<JsonObject>();
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            JsonObject line = null;
            for (JsonElement l : a.getAsJsonArray("asnDetails")) {
                JsonObject c = l.getAsJsonObject();
                if (str(d, "repUid").isEmpty() ? str(d, "itemCode").equals(str(c, "itemCode"))
                        : str(d, "repUid").equals(str(c, "asnDetailUid"))) line = c;
            }
            if (line == null) throw new Backend.ApiError(500, "商品" + str(d, "itemCode") + "不在到货通知单中");
            if (num(d, "repQty") <= 0) throw new Backend.ApiError(500, "入库数量必须大于0");
            asnLines.add(line);
        }
        JsonObject order = new JsonObject();
        String repUid = uid();
        order.addProperty("repUid", repUid);
        order.addProperty("repPid", repUid);
        order.addProperty("repDid", number("RK", "inboundOrders"));
        for (String k : new String[]{"files", "mono", "orderType", "receiptWarehouseCode", "receiptWarehouseName",
                "supplierCode", "supplierName"})
            order.addProperty(k, str(body, k));
        order.addProperty("repDate", str(body, "repDate").isEmpty() ? now() : str(body, "repDate"));
        order.addProperty("referenceNumber", str(a, "referenceNumber"));
        order.addProperty("orderSource", str(a, "asnHeaderDid"));
        order.addProperty("dataSource", "data_manual");
        order.addProperty("orderStatus", "lgs_rep_submit");
        created(order, r);
        JsonArray lines = new JsonArray();
        for (int i = 0; i < details.size(); i++) {
            JsonObject d = details.get(i).getAsJsonObject().deepCopy();
            d.addProperty("repPid", repUid);
            d.addProperty("repDetailUid", uid());
            lines.add(d);
            JsonObject asnLine = asnLines.get(i);
            asnLine.addProperty("arrivedQty", num(asnLine, "arrivedQty") + num(d, "repQty"));
            addStock(d, warehouse, num(d, "repQty"));
        }
        order.add("details", lines);
        rows("inboundOrders").add(order);
        boolean all = true;
        for (JsonElement l : a.getAsJsonArray("asnDetails"))
            all &= num(l.getAsJsonObject(), "arrivedQty") >= num(l.getAsJsonObject(), "arrivalQty");
        if (all) a.addProperty("orderStatus", "asn_completed");
        touch(a, r);
        return JsonNull.INSTANCE;
    }

    /** Adds qty of the line's item (lot lotkey) to the warehouse's stock, creating the row when new. */
    void addStock(JsonObject line, String warehouse, int qty) {
        String lot = str(line, "lotkey");
        for (JsonElement e : rows("stock")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "itemCode").equals(str(line, "itemCode")) && str(s, "warehouseName").equals(warehouse)
                    && str(s, "lotkey").equals(lot)) {
                s.addProperty("onhandQty", num(s, "onhandQty") + qty);
                return;
            }
        }
        JsonObject sku = sku(str(line, "itemCode"));
        JsonObject s = new JsonObject();
        s.addProperty("itemCode", str(line, "itemCode"));
        s.addProperty("itemName", str(line, "itemName"));
        s.addProperty("itemImage", str(line, "itemImage"));
        s.addProperty("brandName", str(sku, "brandName"));
        s.addProperty("itemAttribute", str(line, "specification").isEmpty() ? str(sku, "itemDescription") : str(line, "specification"));
        s.addProperty("warehouseName", warehouse);
        s.addProperty("lotkey", lot);
        s.addProperty("productionDate", str(line, "productionDate"));
        s.addProperty("createdDatetime", now());
        s.addProperty("onhandQty", qty);
        rows("stock").add(s);
    }

    // ---------------------------------------------------------------- outbound: 一键出库 / 扫码出库

    JsonElement outbound(Backend.Req r) {
        JsonObject body = r.json();
        JsonObject d = dn(str(body, "noticeNum"));
        if (!"dn_submitted".equals(str(d, "orderStatus"))) throw new Backend.ApiError(500, "送货通知单未提交或已出库");
        JsonArray children = body.has("children") ? body.getAsJsonArray("children") : new JsonArray();
        if (children.size() == 0) throw new Backend.ApiError(500, "没有出库明细");
        String warehouse = str(body, "warehouseName").isEmpty() ? str(d, "warehouseName") : str(body, "warehouseName");
        // Checks every line against the stock first, so a refused bill changes nothing.
        for (JsonElement e : children) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "quantity") <= 0) throw new Backend.ApiError(500, "出库数量必须大于0");
            int need = num(c, "quantity");
            for (JsonElement other : children)
                if (other != e && str(other.getAsJsonObject(), "materialCode").equals(str(c, "materialCode"))) need += num(other.getAsJsonObject(), "quantity");
            if (onhand(str(c, "materialCode"), warehouse, str(c, "batch")) < need)
                throw new Backend.ApiError(500, "商品" + str(c, "materialCode") + "库存不足");
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("shipmentUid", uid());
        bill.addProperty("shipmentNumber", number("CK", "outboundOrders"));
        bill.addProperty("noticeNum", str(d, "dnHeaderUid"));
        bill.addProperty("dnHeaderUid", str(d, "dnHeaderUid"));
        bill.addProperty("saleOrderDid", str(body, "saleOrderDid"));
        bill.addProperty("seeNumber", str(d, "referenceNumber"));
        for (String k : new String[]{"customerName", "customerCode", "ccgUid", "warehouseCode"})
            bill.addProperty(k, str(d, k));
        bill.addProperty("warehouseName", warehouse);
        bill.addProperty("leaveDate", now());
        bill.addProperty("state", "od_s_2");
        created(bill, r);
        JsonArray codes = new JsonArray();
        int total = 0;
        for (JsonElement e : children) {
            JsonObject c = e.getAsJsonObject();
            takeStock(str(c, "materialCode"), warehouse, str(c, "batch"), num(c, "quantity"));
            codes.add(str(c, "materialCode") + "×" + num(c, "quantity"));
            total += num(c, "quantity");
            for (JsonElement l : d.getAsJsonArray("dnDetails"))
                if (str(l.getAsJsonObject(), "itemCode").equals(str(c, "materialCode")))
                    l.getAsJsonObject().addProperty("shipQty", num(l.getAsJsonObject(), "shipQty") + num(c, "quantity"));
        }
        bill.add("children", codes);
        bill.addProperty("totality", total);
        rows("outboundOrders").add(bill);
        boolean all = true;
        for (JsonElement l : d.getAsJsonArray("dnDetails"))
            all &= num(l.getAsJsonObject(), "shipQty") >= num(l.getAsJsonObject(), "orderQty");
        if (all) d.addProperty("orderStatus", "dn_completed");
        d.addProperty("sendStatus", "dn_send");
        d.addProperty("sendTime", now());
        touch(d, r);
        return JsonNull.INSTANCE;
    }

    List<JsonObject> stockOf(String itemCode, String warehouse, String lot) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : rows("stock")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "itemCode").equals(itemCode) && str(s, "warehouseName").equals(warehouse)
                    && (lot.isEmpty() || str(s, "lotkey").equals(lot))) out.add(s);
        }
        return out;
    }

    int onhand(String itemCode, String warehouse, String lot) {
        int n = 0;
        for (JsonObject s : stockOf(itemCode, warehouse, lot)) n += num(s, "onhandQty");
        return n;
    }

    /** Takes qty out of the matching stock rows, oldest first. */
    void takeStock(String itemCode, String warehouse, String lot, int qty) {
        for (JsonObject s : stockOf(itemCode, warehouse, lot)) {
            int take = Math.min(qty, num(s, "onhandQty"));
            s.addProperty("onhandQty", num(s, "onhandQty") - take);
            qty -= take;
        }
    }

    // ---------------------------------------------------------------- stock list

    JsonElement stock(Backend.Req r) {
        JsonObject q = r.json();
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : rows("stock")) {
            JsonObject s = e.getAsJsonObject();
            if (contains(s, q, "itemCode") && contains(s, q, "itemName") && contains(s, q, "lotkey")
                    && contains(s, q, "warehouseName")
                    && within(str(s, "createdDatetime"), str(q, "createDateStart"), str(q, "createDateEnd"))
                    && within(str(s, "productionDate"), str(q, "productionDateStart"), str(q, "productionDateEnd")))
                out.add(shape(s, STOCK, null, null));
        }
        return MasterApi.page(out, 1, Math.max(out.size(), 1));
    }

    static boolean contains(JsonObject rec, JsonObject query, String key) {
        return str(query, key).isEmpty() || str(rec, key).contains(str(query, key));
    }

    /** Whether the date-time lies in [start, end] by its date; "" bounds are open. */
    static boolean within(String value, String start, String end) {
        if (!start.isEmpty() && (value.isEmpty() || value.compareTo(start) < 0)) return false;
        return end.isEmpty() || (!value.isEmpty() && value.substring(0, Math.min(value.length(), end.length())).compareTo(end) <= 0);
    }

    // ---------------------------------------------------------------- SKU

    /** The item master record (skus) with this item code, EAN or standard code, or null. */
    JsonObject sku(String code) {
        for (JsonElement e : peek("skus")) {
            JsonObject s = e.getAsJsonObject();
            if (code.equals(str(s, "itemCode")) || code.equals(str(s, "ean")) || code.equals(str(s, "standardItemsCode")))
                return s;
        }
        return null;
    }

    JsonElement skuDetail(String code) {
        JsonObject s = sku(code);
        if (s == null || code.isEmpty()) throw new Backend.ApiError(500, "未找到商品：" + code);
        JsonObject d = shape(s, SKU, null, null);
        JsonObject catalogs = shape(d.getAsJsonObject("pimCatalogs"), CATALOG, null, null);
        catalogs.add("onlineVersion", shape(catalogs.getAsJsonObject("onlineVersion"), VERSION, null, null));
        d.add("pimCatalogs", catalogs);
        d.add("pimCategories", shape(d.getAsJsonObject("pimCategories"), CATEGORY, null, null));
        return d;
    }

    // ---------------------------------------------------------------- dashboard

    JsonElement proportion() {
        JsonObject d = b.proportion().getAsJsonObject();
        // 使用供应商数量: the suppliers not disabled.
        int inUse = 0;
        for (JsonElement e : peek("suppliers")) if (!"true".equals(str(e.getAsJsonObject(), "isDisabled"))) inUse++;
        d.addProperty("supplierNumber", inUse);
        int arrived = 0, expected = 0;
        for (JsonElement e : rows("arrivalNotices"))
            for (JsonElement l : e.getAsJsonObject().getAsJsonArray("asnDetails")) {
                arrived += num(l.getAsJsonObject(), "arrivedQty");
                expected += num(l.getAsJsonObject(), "arrivalQty");
            }
        // 要货回复率: the share of the notified quantity that has arrived.
        d.addProperty("fillRate", expected == 0 ? 0.0 : 100.0 * arrived / expected);
        Calendar c = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        c.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        // 预约送货率: the share of notices with a booked delivery date; compared with last month's.
        double rate = bookedRate("");
        d.addProperty("reservationDeliveryRate", rate);
        d.addProperty("reservationComparedLastMonth", bookedRate(month) - bookedRate(lastMonth));
        return d;
    }

    /** Percentage of the arrival notices (created in the month, "" = all) whose appointmentDate is set. */
    double bookedRate(String month) {
        int all = 0, booked = 0;
        for (JsonElement e : rows("arrivalNotices")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "createdDatetime").startsWith(month)) continue;
            all++;
            if (!str(a, "appointmentDate").isEmpty()) booked++;
        }
        return all == 0 ? 0.0 : 100.0 * booked / all;
    }

    // ---------------------------------------------------------------- replies

    /** A copy of the record with every key of the shape present (lines of linesKey shaped by lineShape). */
    static JsonObject shape(JsonObject rec, String spec, String linesKey, String lineShape) {
        JsonObject o = rec == null ? new JsonObject() : rec.deepCopy();
        for (String f : spec.split(" ")) {
            String[] p = f.split(":");
            JsonElement v = o.get(p[0]);
            if (v != null && !v.isJsonNull()) continue;
            String t = p.length > 1 ? p[1] : "s";
            o.add(p[0], t.equals("i") ? new JsonPrimitive(0) : t.equals("b") ? new JsonPrimitive(false)
                    : t.equals("l") ? new JsonArray() : t.equals("o") ? new JsonObject() : new JsonPrimitive(""));
        }
        if (linesKey != null) {
            JsonArray lines = new JsonArray();
            for (JsonElement l : o.getAsJsonArray(linesKey)) lines.add(shape(l.getAsJsonObject(), lineShape, null, null));
            o.add(linesKey, lines);
        }
        return o;
    }

    /**
     * One page of the records, newest first, filtered by every other non-empty query key (a substring of
     * that field). Paging keys: page/size or pageNum/pageSize.
     */
    JsonObject page(Backend.Req r, JsonArray records, String spec, String linesKey, String lineShape) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject rec = records.get(i).getAsJsonObject();
            boolean keep = true;
            for (java.util.Map.Entry<String, String> q : r.query.entrySet())
                if (!q.getKey().matches("page|size|pageNum|pageSize") && !q.getValue().isEmpty())
                    keep &= str(rec, q.getKey()).contains(q.getValue());
            if (keep) out.add(shape(rec, spec, linesKey, lineShape));
        }
        int page = Math.max(1, intOf(r, "page", "pageNum", 1)), size = Math.max(1, intOf(r, "size", "pageSize", 10));
        return MasterApi.page(out, page, size);
    }

    static int intOf(Backend.Req r, String key, String other, int dflt) {
        String v = r.query.containsKey(key) ? r.query.get(key) : r.query.get(other);
        try {
            return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(400, "分页参数错误");
        }
    }
}
