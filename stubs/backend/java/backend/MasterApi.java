// Part of the backend replacement (see Backend.java): the supplier archives (bizpartymanagement/...), the
// customer archives (customermanagement/...) and the dictionary (dictionarycenter/...). Records live in the state
// under "suppliers", "customers", "dictionary" and "procurementItems" (starting records: stubs/backend/master.json).
// A supplier or customer keeps its detail tabs' records in lists of its own (shareholders, members, customers,
// trademarks, patents, contacts, certificates); answers carry every key the app's beans read, typed as they read it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MasterApi {

    /** A record's shape: its keys by JSON type (s string, i integral, d number, b boolean, l string list, o object). */
    static final class Shape {
        final Map<String, Object> keys = new LinkedHashMap<String, Object>();

        Shape(String spec, Object... objects) {
            for (String part : spec.split(";")) {
                String[] kv = part.split(":", 2);
                for (String k : kv[1].trim().split("\\s+")) keys.put(k, kv[0].trim());
            }
            for (int i = 0; i < objects.length; i += 2) keys.put((String) objects[i], objects[i + 1]);
        }
    }

    static final String AUDIT = " ccgUid createdBy createdByCode createdByUid createdDatetime lastModifiedBy lastModifiedByCode"
            + " lastModifiedByUid lastModifiedDatetime";
    static final Shape BIZ_SETT = new Shape("s:bankAccountProofPicture bankAddress bankIdName bankName bankNo"
            + " businessPartySettlementUid; b:isDefaultPaymentToThisAccount");
    static final Shape SUPPLIER = new Shape("s:approvalTime businessCirclesNumber businessEmail businessLogo"
            + " businessPartyUid businessRange businessTermEnd businessTermStart category classificationOfCooperativeSubjects"
            + " companyAddress companyFax companyTel companyZip customerEnName customerFullName customerSupplierReference"
            + " eegion enterpriseName enterpriseNature enterprisonNet establishmentDate importExportCode legalPerson linkStatus"
            + " lndustry mdmSupplierRefCode nameUsedBefore netReceiptsCapital organizationCode paidInCapital profile prtCcg"
            + " registeredCapital registrationAuthority registrationStatus socialCreditCode source superiorCode superiorCodeDesc"
            + " taxAddress taxBankName taxBankNo taxCode taxCompanyName taxTel taxType" + AUDIT
            + "; i:employeeCount insuredNumber isSupplier; d:annualTurnover; b:isDisabled", "bizPartySett", BIZ_SETT);
    static final Shape SETTLEMENT = new Shape("s:alipayNumber bankAccountProofPicture bankAddress bankBranchName bankCity"
            + " bankDistrict bankIdName bankName bankNo bankProvince customerSettlementUid customerUid settlementForm wechatNumber");
    static final Shape CUSTOMER = new Shape("s:address approvalNotes approvalStatus approvalTime approveDate approver"
            + " businessCirclesNumber businessLogo businessTermEnd businessTermStart businessType category city companyAddress"
            + " companyCodeCode companyCodeUid companyEmail companyFax companyTel companyZip customerCode customerEnName"
            + " customerFullName customerLevelUid customerRange customerUid district eegion employeeName employeeUid"
            + " enterpriseName enterprisonNet establishmentDate headUpType importExportCode legalPerson levelName linkStatus"
            + " lndustry mdmSupplierCode nameUsedBefore organizationCode postcode profession profile province"
            + " registrationAuthority registrationStatus socialCreditCode source taxAddress taxBankName taxBankNo taxCode"
            + " taxCompanyName taxTel taxType userUid wechatNum" + AUDIT + "; i:age employeeCount gender insuredNumber"
            + "; d:annualTurnover netReceiptsCapital paidInCapital registeredCapital; b:isEnterprise isInvoicing",
            "settlementVO", SETTLEMENT);
    static final Shape SHAREHOLDER = new Shape("s:business_party_uid customer_uid paidInAmount paidInTime"
            + " relationProductMechanism shareholderName shareholderTags shareholderUid subscriptionAmount subscriptionTime"
            + AUDIT + "; i:incomeProportion shareholdingRatio; l:shareholderTagList");
    /** Main members (of a supplier or customer) and a supplier's customers: the keys of both tabs' rows. */
    static final Shape MEMBER_CUSTOMER = new Shape("s:business_party_uid customer_uid leadingMemberUid memberName"
            + " memberPost memberTag announcementTime association businessCustomerUid customerName saleAmount"
            + " salePercentage source" + AUDIT + "; i:memberIncome memberShare; l:memberTags");
    static final Shape TRADEMARK = new Shape("s:business_party_uid customer_uid trademarkApply trademarkIntClassification"
            + " trademarkLogo trademarkName trademarkStatus trademarkTime trademarkUid" + AUDIT);
    static final Shape PATENT = new Shape("s:applyNumber applyTime business_party_uid lawStatus openNumber"
            + " openPatentPeople openTime patentName patentType patentUid" + AUDIT);
    static final Shape CONTACT = new Shape("s:businessPartyContractUid businessPartyUid contractAli contractEmail"
            + " contractMobile contractName contractPosition contractTel contractWechat" + AUDIT
            + "; d:addressLatitude addressLongitude; b:defaultContractPeople isDefault");
    static final Shape CERTIFICATE = new Shape("s:businessLicenseEndDate businessLicenseNo businessLicenseStartDate"
            + " businessPartyCertificateUid businessPartyUid customerCertificateUid customerUid issuingAuthority issuingDate"
            + " license licenseCode licenseFormat licenseName licenseType" + AUDIT);
    static final Shape PRODUCT = new Shape("s:agreementName agreementUid bindingDate brandName brandUid categoriesName"
            + " categoryCode categoryUid chineseName clmAssociateId companyCodeUid companyName contactName contractCode"
            + " contractItemStatus contractType contractUid dateEnd dateStart distributionMethod distributionMethodDesc ean"
            + " fileName image01 itemCode itemDisplayName itemName itemStatusName itemStatusUid itemUid minUomDesc minUomUid"
            + " netVolume packageUomDesc packageUomUid purchaseType purchaseUomDesc purchaseUomUid returnSettingName"
            + " returnSettingUid returnTimeLimitUid returnTimeLimitVal rootCategoryCode rootCategoryName rootCategoryUid"
            + " salesModel salesModelName salesSeason signingCompanyCodeUid standardItemsCode supplierBrandName"
            + " supplierBrandUid supplierCode supplierItemCode supplierItemImage supplierItemName supplierItemUid"
            + " supplierMinUomDesc supplierMinUomUid supplierName supplierPackageUomDesc supplierPackageUomUid"
            + " supplierQuotationUid supplierUid taxId taxName taxUid trialSalesEnd trialSalesStart uomName uomUid" + AUDIT
            + "; i:discountQty fixPrice includePrice includedTaxPrice listPrice minQty newitemPromotionMoney requireOrderQty"
            + " tax; b:ifNewitemPromotionMoney ifRebate isActive isIncludePrice seasonal");
    /** The lists a record keeps for its detail tabs; never sent with the record itself nor taken from a client. */
    static final Set<String> TABS = new HashSet<String>(java.util.Arrays.asList(
            "shareholders", "members", "customers", "trademarks", "patents", "contacts", "certificates"));

    final Backend b;

    public MasterApi(Backend b) {
        this.b = b;
        // 供应商档案
        b.route("GET", "bizpartymanagement/supplier/list/*", false, this::supplierList);
        b.route("GET", "bizpartymanagement/supplier/view/*", false, r -> supplierView(last(r)));
        b.route("POST", "bizpartymanagement/addSupplier", false, this::supplierAdd);
        b.route("PUT", "bizpartymanagement/supplier/update", false, this::supplierUpdate);
        b.route("POST", "bizpartymanagement/supplier/delete/*", false, this::delete);
        b.route("POST", "bizpartymanagement/enable", false, r -> setDisabled(r, false));
        b.route("POST", "bizpartymanagement/disable", false, r -> setDisabled(r, true));
        b.route("GET", "bizpartymanagement/enterpriseShareholder/queryList", false, r -> tab(r, "shareholders", SHAREHOLDER));
        b.route("GET", "bizpartymanagement/enterpriseLeadingMember/queryList", false, r -> tab(r, "members", MEMBER_CUSTOMER));
        b.route("GET", "bizpartymanagement/businessCustomerInfo/queryList", false, r -> tab(r, "customers", MEMBER_CUSTOMER));
        b.route("GET", "bizpartymanagement/enterpriseTrademark/queryList", false, r -> tab(r, "trademarks", TRADEMARK));
        b.route("GET", "bizpartymanagement/enterprisePatent/queryList", false, r -> tab(r, "patents", PATENT));
        b.route("GET", "bizpartymanagement/party/contract/view/*", false, r -> array(rows(supplier(last(r)), "contacts", CONTACT)));
        b.route("GET", "bizpartymanagement/businessPartyCertificate/list/*", false, this::certificates);
        b.route("GET", "bizpartymanagement/getSecondSuppliers/*", false, r -> secondSuppliers(last(r)));
        // The purchase screens ask the same path for a supplier's items; a route of theirs, if any, takes it.
        if (b.find("GET", "es/procurement/plan/items/power") == null)
            b.route("GET", "es/procurement/plan/items/power", false, this::products);
        // 客户档案 (CRM)
        b.route("GET", "customermanagement/mdmCustomer/list", false, this::customerList);
        b.route("GET", "customermanagement/mdmCustomer/detail/*", false, r -> out(customer(last(r)), CUSTOMER));
        b.route("GET", "customermanagement/mdmCustomerSettlement/detailByCustomerUid/*", false, r -> settlement(customer(last(r))));
        b.route("POST", "customermanagement/company/customer/addEnterpriseCustomer", false, this::customerAdd);
        b.route("PUT", "customermanagement/mdmCustomer/updateMdmCustomer", false, this::customerUpdate);
        b.route("GET", "customermanagement/enterpriseShareholder/queryList", false, r -> crmTab(r, "shareholders", SHAREHOLDER));
        b.route("GET", "customermanagement/enterpriseLeadingMember/queryList", false, r -> crmTab(r, "members", MEMBER_CUSTOMER));
        b.route("GET", "customermanagement/enterpriseTrademark/queryList", false, r -> crmTab(r, "trademarks", TRADEMARK));
        b.route("GET", "customermanagement/enterprisePatent/queryList", false, r -> crmTab(r, "patents", PATENT));
        b.route("GET", "customermanagement/mdmCustomerCertificate/list/*", false,
                r -> page(rows(customer(last(r)), "certificates", CERTIFICATE), 1, Integer.MAX_VALUE));
        // 字典
        b.route("GET", "dictionarycenter/baseCodeDetail/list/code/*", false, r -> dictionary(last(r)));
    }

    // ---------------------------------------------------------------- suppliers

    JsonElement supplierList(Backend.Req r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject s : all("suppliers"))
            if (is(s, "category", q(r, "category")) && is(s, "enterpriseNature", q(r, "enterpriseNature"))
                    && is(s, "classificationOfCooperativeSubjects", q(r, "classificationOfCooperativeSubjects")))
                found.add(out(s, SUPPLIER));
        sort(found, SUPPLIER, r);
        return page(found, num(last(r), 1), num(q(r, "pageSize"), 10));
    }

    JsonElement supplierView(String code) {
        JsonObject s = find("suppliers", "customerSupplierReference", code);
        if (s == null) s = supplierOfOrder(code);
        if (s == null) throw new Backend.ApiError(500, "供应商不存在");
        return out(s, SUPPLIER);
    }

    /** A purchase order's screen asks this path with the order's poDid: its supplier, with the order's contact. */
    JsonObject supplierOfOrder(String poDid) {
        JsonObject po = find("purchaseOrders", "poDid", poDid);
        if (po == null) return null;
        JsonObject s = find("suppliers", "businessPartyUid", Backend.str(po, "supplierUid"));
        if (s == null) s = find("suppliers", "customerSupplierReference", Backend.str(po, "supplierCode"));
        JsonObject o = s == null ? new JsonObject() : s.deepCopy();
        for (String k : new String[]{"supplierContractor", "supplierMobile", "supplierEmail"}) o.addProperty(k, Backend.str(po, k));
        return o;
    }

    JsonObject supplier(String id) {
        JsonObject s = find("suppliers", "customerSupplierReference", id);
        if (s == null) s = find("suppliers", "businessPartyUid", id);
        if (s == null) throw new Backend.ApiError(500, "供应商不存在");
        return s;
    }

    JsonElement supplierAdd(Backend.Req r) {
        JsonObject body = r.json();
        String ref = Backend.str(body, "customerSupplierReference").trim();
        if (ref.isEmpty()) throw new Backend.ApiError(500, "请输入供应商编号");
        if (Backend.str(body, "customerFullName").trim().isEmpty()) throw new Backend.ApiError(500, "请输入供应商名称");
        if (find("suppliers", "customerSupplierReference", ref) != null) throw new Backend.ApiError(500, "供应商编号已存在");
        JsonObject s = new JsonObject();
        copy(body, s);
        s.addProperty("customerSupplierReference", ref);
        s.addProperty("businessPartyUid", "bp" + uid());
        s.addProperty("isSupplier", 1);
        stamp(s, r, "created");
        stamp(s, r, "lastModified");
        s.addProperty("superiorCodeDesc", superiorDesc(s));
        b.state.getAsJsonArray("suppliers").add(s);
        return null;
    }

    JsonElement supplierUpdate(Backend.Req r) {
        JsonObject body = r.json();
        JsonObject s = find("suppliers", "customerSupplierReference", Backend.str(body, "customerSupplierReference"));
        if (s == null) s = supplier(Backend.str(body, "businessPartyUid"));
        body.remove("customerSupplierReference");
        body.remove("businessPartyUid");
        copy(body, s);
        stamp(s, r, "lastModified");
        s.addProperty("superiorCodeDesc", superiorDesc(s));
        return null;
    }

    String superiorDesc(JsonObject s) {
        JsonObject parent = find("suppliers", "customerSupplierReference", Backend.str(s, "superiorCode"));
        return parent == null ? "" : Backend.str(parent, "enterpriseName");
    }

    /** The path's id is a supplier's reference or uid (the customer screens declare the same path with a customerUid). */
    JsonElement delete(Backend.Req r) {
        String id = last(r);
        JsonObject s = find("suppliers", "customerSupplierReference", id);
        if (s == null) s = find("suppliers", "businessPartyUid", id);
        JsonObject c = s == null ? find("customers", "customerUid", id) : null;
        if (s == null && c == null) throw new Backend.ApiError(500, "档案不存在");
        b.state.getAsJsonArray(s != null ? "suppliers" : "customers").remove(s != null ? s : c);
        return null;
    }

    /** The body is a list of ids (the supplier screen) or one id as a JSON string (the customer screen's form). */
    JsonElement setDisabled(Backend.Req r, boolean disabled) {
        JsonElement body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8).trim());
        JsonArray ids = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        if (body.isJsonPrimitive()) ids.add(body);
        if (ids.size() == 0) throw new Backend.ApiError(500, "请选择供应商");
        List<JsonObject> targets = new ArrayList<JsonObject>();
        for (JsonElement id : ids) targets.add(supplier(id.getAsString()));
        for (JsonObject s : targets) {
            s.addProperty("isDisabled", disabled);
            stamp(s, r, "lastModified");
        }
        return null;
    }

    /** A supplier tab's page: its rows, found by the business_party_uid the tab sends (the supplier's reference). */
    JsonElement tab(Backend.Req r, String list, Shape shape) {
        return page(rows(supplier(q(r, "business_party_uid")), list, shape), num(q(r, "page"), 1), num(q(r, "size"), 10));
    }

    /** A supplier's certificates, found by the business_party_uid the tab sends (the supplier's reference). */
    JsonElement certificates(Backend.Req r) {
        return page(rows(supplier(q(r, "business_party_uid")), "certificates", CERTIFICATE), num(last(r), 1), Integer.MAX_VALUE);
    }

    /** The suppliers whose upstream supplier is the one with this organization code (annualTurnover read as Int). */
    JsonElement secondSuppliers(String organizationCode) {
        JsonObject parent = find("suppliers", "organizationCode", organizationCode);
        JsonArray found = new JsonArray();
        if (parent != null)
            for (JsonObject s : all("suppliers"))
                if (is(s, "superiorCode", Backend.str(parent, "customerSupplierReference")) && !Backend.str(parent, "customerSupplierReference").isEmpty()) {
                    JsonObject o = out(s, SUPPLIER);
                    o.addProperty("annualTurnover", Math.round(o.get("annualTurnover").getAsDouble()));
                    found.add(o);
                }
        return found;
    }

    /** Items a supplier (by uid or reference) sells: page/size or pageNum/pageSize, purchaseType when given. */
    JsonElement products(Backend.Req r) {
        String supplier = q(r, "supplierUid");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject p : all("procurementItems"))
            if ((is(p, "supplierUid", supplier) || is(p, "supplierCode", supplier)) && is(p, "purchaseType", q(r, "purchaseType")))
                found.add(out(p, PRODUCT));
        return page(found, num(r.query.containsKey("pageNum") ? q(r, "pageNum") : q(r, "page"), 1),
                num(r.query.containsKey("pageSize") ? q(r, "pageSize") : q(r, "size"), 10));
    }

    // ---------------------------------------------------------------- customers

    JsonElement customerList(Backend.Req r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : all("customers"))
            if (is(c, "isEnterprise", q(r, "isEnterprise")) && is(c, "category", q(r, "category"))
                    && is(c, "businessType", q(r, "businessType"))
                    && Backend.str(c, "enterpriseName").contains(q(r, "enterpriseName"))
                    && Backend.str(c, "customerCode").contains(q(r, "customerCode"))) {
                JsonObject o = out(c, CUSTOMER);
                o.addProperty("settlementVO", "");  // the list's bean reads it as a String
                found.add(o);
            }
        sort(found, CUSTOMER, r);
        return page(found, num(q(r, "page"), 1), num(q(r, "size"), 10));
    }

    JsonObject customer(String uid) {
        JsonObject c = find("customers", "customerUid", uid);
        if (c == null) throw new Backend.ApiError(500, "客户不存在");
        return c;
    }

    /** The stored settlement, or an empty one of this customer. */
    JsonElement settlement(JsonObject c) {
        JsonObject s = out(c.has("settlementVO") && c.get("settlementVO").isJsonObject() ? c.getAsJsonObject("settlementVO") : new JsonObject(), SETTLEMENT);
        s.addProperty("customerUid", Backend.str(c, "customerUid"));
        return s;
    }

    JsonElement customerAdd(Backend.Req r) {
        JsonObject body = r.json();
        if (Backend.str(body, "customerFullName").trim().isEmpty()) throw new Backend.ApiError(500, "请输入公司全称");
        JsonObject c = new JsonObject();
        copy(body, c);
        c.addProperty("customerUid", "cu" + uid());
        int n = all("customers").size() + 1;
        while (find("customers", "customerCode", String.format("KH%04d", n)) != null) n++;
        c.addProperty("customerCode", String.format("KH%04d", n));
        stamp(c, r, "created");
        stamp(c, r, "lastModified");
        settle(c);
        b.state.getAsJsonArray("customers").add(c);
        return null;
    }

    JsonElement customerUpdate(Backend.Req r) {
        JsonObject body = r.json();
        JsonObject c = customer(Backend.str(body, "customerUid"));
        body.remove("customerUid");
        body.remove("customerCode");
        copy(body, c);
        stamp(c, r, "lastModified");
        settle(c);
        return null;
    }

    /** The settlement belongs to its customer; a filled-in one gets a uid of its own. */
    void settle(JsonObject c) {
        if (!c.has("settlementVO") || !c.get("settlementVO").isJsonObject()) return;
        JsonObject s = c.getAsJsonObject("settlementVO");
        s.addProperty("customerUid", Backend.str(c, "customerUid"));
        if (Backend.str(s, "customerSettlementUid").isEmpty() && !Backend.str(s, "settlementForm").isEmpty())
            s.addProperty("customerSettlementUid", "cs" + uid());
    }

    /** A customer tab's page, found by the customer_uid the tab sends. */
    JsonElement crmTab(Backend.Req r, String list, Shape shape) {
        return page(rows(customer(q(r, "customer_uid")), list, shape), num(q(r, "page"), 1), num(q(r, "size"), 10));
    }

    // ---------------------------------------------------------------- dictionary

    /** The codes of one category ("CODE=label" entries in the state); an unknown category has none. */
    JsonElement dictionary(String category) {
        JsonObject all = b.state.has("dictionary") ? b.state.getAsJsonObject("dictionary") : new JsonObject();
        JsonArray codes = all.has(category) ? all.getAsJsonArray(category) : new JsonArray();
        JsonArray found = new JsonArray();
        int seq = 0;
        for (JsonElement e : codes) {
            String[] kv = e.getAsString().split("=", 2);
            JsonObject o = new JsonObject();
            o.addProperty("ccgUid", "");
            o.addProperty("codeCode", kv[0]);
            o.addProperty("codeDetailName", kv.length > 1 ? kv[1] : kv[0]);
            o.addProperty("codeDetailUid", category + "-" + kv[0]);
            o.addProperty("codeUid", category);
            o.addProperty("codeValue", kv[0]);
            o.addProperty("companyCodeUid", "");
            o.addProperty("isSystem", true);
            o.addProperty("isSystemDesc", "是");
            o.addProperty("sequence", ++seq);
            found.add(o);
        }
        return found;
    }

    // ---------------------------------------------------------------- helpers

    List<JsonObject> all(String key) {
        if (!b.state.has(key) || !b.state.get(key).isJsonArray()) b.state.add(key, new JsonArray());
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : b.state.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    JsonObject find(String key, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : all(key)) if (value.equals(Backend.str(o, field))) return o;
        return null;
    }

    /** The record's tab list, each row shaped. */
    List<JsonObject> rows(JsonObject owner, String list, Shape shape) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        if (owner.has(list) && owner.get(list).isJsonArray())
            for (JsonElement e : owner.getAsJsonArray(list)) found.add(out(e.getAsJsonObject(), shape));
        return found;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /** "" (or no key) filters nothing; otherwise the field must equal the value. */
    static boolean is(JsonObject o, String field, String value) {
        return value.isEmpty() || value.equals(Backend.str(o, field));
    }

    static String q(Backend.Req r, String key) {
        String v = r.query.get(key);
        return v == null ? "" : v.trim();
    }

    static String last(Backend.Req r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    static int num(String s, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Orders by the query's sortField (a string field of the shape) and sortOrder ("desc" or ascending). */
    static void sort(List<JsonObject> list, Shape shape, Backend.Req r) {
        final String field = q(r, "sortField");
        if (!"s".equals(shape.keys.get(field))) return;
        Comparator<JsonObject> by = Comparator.comparing(o -> Backend.str(o, field));
        list.sort("desc".equalsIgnoreCase(q(r, "sortOrder")) ? by.reversed() : by);
    }

    /** PageHelper's page of the list. */
    static JsonObject page(List<JsonObject> all, int pageNum, int pageSize) {
        int total = all.size(), pages = total == 0 ? 0 : (int) ((total + (long) pageSize - 1) / pageSize);
        int from = (int) Math.min(total, (long) (pageNum - 1) * pageSize), to = (int) Math.min(total, (long) from + pageSize);
        JsonArray list = new JsonArray(), nums = new JsonArray();
        for (JsonObject o : all.subList(from, to)) list.add(o);
        // The navigate numbers always run from 1 to at most 8, whatever pageNum is, and
        // navigateLastPage below follows them. PageHelper's PageInfo instead centres its 8 numbers
        // on the current page once there are more than 8 pages. For page 12 of 20, PageInfo gives
        // 8 to 15 with navigateLastPage 15; this code gives 1 to 8 with navigateLastPage 8.
        for (int i = 1; i <= Math.min(pages, 8); i++) nums.add(i);
        JsonObject p = new JsonObject();
        p.add("list", list);
        p.addProperty("total", total);
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize == Integer.MAX_VALUE ? total : pageSize);
        p.addProperty("size", to - from);
        p.addProperty("pages", pages);
        p.addProperty("startRow", to > from ? from + 1 : 0);
        p.addProperty("endRow", to);
        p.addProperty("prePage", pageNum > 1 ? pageNum - 1 : 0);
        p.addProperty("nextPage", pageNum < pages ? pageNum + 1 : 0);
        p.addProperty("isFirstPage", pageNum == 1);
        p.addProperty("isLastPage", pageNum >= pages);
        p.addProperty("hasPreviousPage", pageNum > 1);
        p.addProperty("hasNextPage", pageNum < pages);
        p.addProperty("navigatePages", 8);
        p.add("navigatepageNums", nums);
        p.addProperty("navigateFirstPage", pages > 0 ? 1 : 0);
        p.addProperty("navigateLastPage", Math.min(pages, 8));
        return p;
    }

    /** The record with every key of the shape, of the shape's type (a missing or mistyped value reads as empty). */
    static JsonObject out(JsonObject src, Shape shape) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> k : shape.keys.entrySet()) {
            String key = k.getKey();
            JsonElement v = src.get(key);
            Object type = k.getValue();
            if (type instanceof Shape) o.add(key, out(v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject(), (Shape) type));
            else if ("s".equals(type)) o.addProperty(key, Backend.str(src, key));
            else if ("l".equals(type)) o.add(key, v != null && v.isJsonArray() ? v : new JsonArray());
            else if ("b".equals(type)) o.addProperty(key, v != null && v.isJsonPrimitive() && "true".equalsIgnoreCase(v.getAsString()));
            else o.add(key, number(v, "i".equals(type)));
        }
        return o;
    }

    static JsonPrimitive number(JsonElement v, boolean integral) {
        double d = 0;
        try {
            if (v != null && v.isJsonPrimitive()) d = Double.parseDouble(v.getAsString().trim());
        } catch (NumberFormatException ignored) {
        }
        return integral ? new JsonPrimitive(Math.round(d)) : new JsonPrimitive(d);
    }

    /** Copies what a client sent (not the record's tab lists). */
    static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet())
            if (!TABS.contains(e.getKey())) to.add(e.getKey(), e.getValue().deepCopy());
    }

    /** Who and when: "created" keeps a date the client gave (the customer form's 立档日期), "lastModified" is now. */
    static void stamp(JsonObject o, Backend.Req r, String what) {
        o.addProperty(what + "By", Backend.str(r.user, "name"));
        o.addProperty(what + "ByCode", Backend.str(r.user, "loginName"));
        o.addProperty(what + "ByUid", Backend.str(r.user, "uid"));
        if (!what.equals("created") || Backend.str(o, "createdDatetime").isEmpty()) o.addProperty(what + "Datetime", Backend.now());
    }

    static String uid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }
}
