/*
 * Holds a JSON reply in three nested levels that Gson fills from the response text: an outer
 * envelope with a status code, message and flags, a PurDetailData object under "data", and inside
 * it a list of DetailsDTO objects under "details". Gson assigns every field directly by
 * reflection, matching each JSON key to the name in the field's @SerializedName, so the getters
 * and setters are never on the parse path. They only serve code that reads or edits the objects
 * afterwards. No method computes, converts or checks anything: each field keeps what the JSON
 * held, or null, 0 or false when a key is absent.
 */
package ink.aizs.apps.gqhl.db.bean.work.purchase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer envelope of the reply. It has only the implicit no-argument constructor, which Gson calls
 * before assigning fields. No field has an initializer, so every key missing from the JSON leaves
 * the Java default. Nothing here rejects a reply whose "data" is missing or whose code reports a
 * problem, so callers must test getCode, getMessage and getData themselves before going deeper.
 */
public class PurDetailBean {

    /**
     * Gson's int reader also accepts a quoted number, so "7" and 7 both give 7. A fractional value
     * such as 7.5 fails the whole parse with a JsonSyntaxException, and so does a value beyond the
     * int range. An absent key leaves 0, which callers cannot tell apart from a real 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * Text is passed through unchanged. A JSON number or boolean here is stored as its text, so
     * true becomes "true". JSON null or a missing key leaves null.
     */
    @SerializedName("message")
    private String message;
    /**
     * Gson's boolean reader takes JSON true or false. It also takes a string, which it runs
     * through Boolean.parseBoolean, so "TRUE" gives true while "1" or "yes" gives false. A JSON
     * null or an absent key leaves false, because Gson skips assigning null to a primitive field.
     */
    @SerializedName("singleObject")
    private boolean singleObject;
    /**
     * Kept as text even when the server sends a number: Gson stores the number's digits, so 42
     * becomes "42". Comparisons on it are therefore string comparisons.
     */
    @SerializedName("systemId")
    private String systemId;
    /**
     * Gson builds a PurDetailData for the "data" object through that class's own no-argument
     * constructor. If the key is absent or null, this stays null. An array or a plain string under
     * "data" does not fit an object field, and the whole parse fails with JsonSyntaxException.
     */
    @SerializedName("data")
    private PurDetailData data;

    public int getCode() {
        return code;
    }

    /**
     * Stores the value as given, with no range check, so negative or unexpected codes are kept.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    /**
     * Returns the same PurDetailData instance this bean holds, not a copy, so edits made through
     * it change this reply for every other holder of the bean.
     */
    public PurDetailData getData() {
        return data;
    }

    /**
     * Replaces the whole header reference. Passing null is accepted, and getData then returns null
     * until it is set again.
     */
    public void setData(PurDetailData data) {
        this.data = data;
    }

    public boolean isSingleObject() {
        return singleObject;
    }

    public void setSingleObject(boolean singleObject) {
        this.singleObject = singleObject;
    }

    /**
     * Header object parsed from "data". It is a static nested class, so Gson can create it on its
     * own without an enclosing PurDetailBean instance. Field order plays no part in parsing, since
     * Gson matches by key, and keys that the JSON has but no field declares are skipped. Each
     * serialized name may appear only once per class: adding a second field annotated "poDid"
     * would make Gson throw IllegalArgumentException when it first builds the adapter for this
     * class.
     */
    public static class PurDetailData {

        /**
         * The same "poDid" key also appears on each DetailsDTO. The header value and each line
         * value are parsed separately from their own objects, and nothing here checks that they
         * match.
         */
        @SerializedName("poDid")
        private String poDid;
        @SerializedName("agreementDid")
        private String agreementDid;
        @SerializedName("agreementCode")
        private String agreementCode;
        @SerializedName("reqDid")
        private String reqDid;
        @SerializedName("ccgUid")
        private String ccgUid;
        @SerializedName("companyCodeUid")
        private String companyCodeUid;
        @SerializedName("companyCodeCode")
        private String companyCodeCode;
        @SerializedName("supplierUid")
        private String supplierUid;
        @SerializedName("supplierCode")
        private String supplierCode;
        @SerializedName("supplierName")
        private String supplierName;
        @SerializedName("sourceType")
        private String sourceType;
        /**
         * Each *Desc field, here and in the status, business, document and purchase type pairs
         * below, is its own JSON key. It is parsed independently of its code field, and nothing
         * maps one to the other, so a code can be present while its description is null or the
         * reverse.
         */
        @SerializedName("sourceTypeDesc")
        private String sourceTypeDesc;
        @SerializedName("sourceCode")
        private String sourceCode;
        @SerializedName("reference01")
        private String reference01;
        @SerializedName("reference02")
        private String reference02;
        @SerializedName("purchaseId")
        private String purchaseId;
        @SerializedName("poStatus")
        private String poStatus;
        @SerializedName("poStatusDesc")
        private String poStatusDesc;
        @SerializedName("businessType")
        private String businessType;
        @SerializedName("businessTypeDesc")
        private String businessTypeDesc;
        @SerializedName("documentType")
        private String documentType;
        @SerializedName("documentTypeDesc")
        private String documentTypeDesc;
        @SerializedName("purchaseType")
        private String purchaseType;
        @SerializedName("purchaseTypeDesc")
        private String purchaseTypeDesc;
        @SerializedName("buyerUid")
        private String buyerUid;
        /**
         * Declared as String although the key reads like a flag. A JSON true is therefore kept as
         * the text "true", and callers must compare it as text, for example
         * "true".equals(getIsVendorConfirmed()), with null handled because a missing key leaves
         * null.
         */
        @SerializedName("isVendorConfirmed")
        private String isVendorConfirmed;
        /**
         * Primitive boolean under the key "isShowToVendor", with accessors getIsShowToVendor and
         * setIsShowToVendor. Because Gson works on fields, the accessor names have no effect on
         * the key that is read or written.
         */
        @SerializedName("isShowToVendor")
        private boolean isShowToVendor;
        /**
         * A double, so fractional values such as 123.45 parse, unlike the int subtotal fields
         * further down. Sums of such values can carry binary rounding error: adding 0.1 and 0.2
         * gives 0.30000000000000004.
         */
        @SerializedName("amount")
        private double amount;
        /**
         * Whole-number count. A JSON value such as 3.0 still parses to 3, because Gson accepts a
         * double that converts to int exactly. A value such as 3.5, or one above 2147483647, fails
         * the entire reply with JsonSyntaxException.
         */
        @SerializedName("totalQty")
        private int totalQty;
        /**
         * Stored exactly as sent. Nothing here derives it from the lines' receivedQty values or
         * compares it with totalQty.
         */
        @SerializedName("receiptQty")
        private int receiptQty;
        /**
         * Dates and times in this class are plain strings with no parsing or format check, so
         * callers get whatever text the server sent. Comparing two of them as strings orders them
         * correctly only if every value uses the same fixed-width, most-significant-first layout.
         */
        @SerializedName("invalidDate")
        private String invalidDate;
        @SerializedName("datePlanned")
        private String datePlanned;
        @SerializedName("warehouseUid")
        private String warehouseUid;
        @SerializedName("warehouseName")
        private String warehouseName;
        @SerializedName("warehouseAddress")
        private String warehouseAddress;
        @SerializedName("incotermUid")
        private String incotermUid;
        @SerializedName("paymentTermName")
        private String paymentTermName;
        /**
         * Read with accessor isSettlementTermStatus. A JSON string is run through
         * Boolean.parseBoolean, so only a case-insensitive "true" gives true, and "false",
         * "False", "0" and "" all give false.
         */
        @SerializedName("settlementTermStatus")
        private boolean settlementTermStatus;
        @SerializedName("status")
        private String status;
        @SerializedName("statusDesc")
        private String statusDesc;
        /**
         * The audit fields (created and last-modified name, uid, code and time) come straight from
         * the reply. Nothing here fills them on creation or update, so a setter call changes only
         * this object.
         */
        @SerializedName("createdBy")
        private String createdBy;
        @SerializedName("createdByUid")
        private String createdByUid;
        @SerializedName("createdByCode")
        private String createdByCode;
        @SerializedName("createdDatetime")
        private String createdDatetime;
        @SerializedName("lastModifiedBy")
        private String lastModifiedBy;
        @SerializedName("lastModifiedByUid")
        private String lastModifiedByUid;
        @SerializedName("lastModifiedByCode")
        private String lastModifiedByCode;
        @SerializedName("lastModifiedDatetime")
        private String lastModifiedDatetime;
        @SerializedName("shipperOrganization")
        private String shipperOrganization;
        @SerializedName("acceptanceOrganization")
        private String acceptanceOrganization;
        @SerializedName("modeOfOperation")
        private String modeOfOperation;
        @SerializedName("settlementMethod")
        private String settlementMethod;
        @SerializedName("buyer")
        private String buyer;
        @SerializedName("organizationType")
        private String organizationType;
        @SerializedName("deliveryMethods")
        private String deliveryMethods;
        @SerializedName("effectiveTime")
        private String effectiveTime;
        @SerializedName("orderType")
        private String orderType;
        @SerializedName("memo")
        private String memo;
        /**
         * Gson reads the element type DetailsDTO from this field's generic signature and builds
         * one DetailsDTO per array element, in the JSON array's order. An absent or null key
         * leaves null, while [] gives an empty list, so loops over getDetails need a null check
         * first. The list Gson creates for a List field is an ArrayList, which callers can modify.
         */
        @SerializedName("details")
        private List<DetailsDTO> details;
        @SerializedName("planOrderStatusUid")
        private String planOrderStatusUid;
        @SerializedName("salesModel")
        private String salesModel;
        @SerializedName("contractCode")
        private String contractCode;
        @SerializedName("termName")
        private String termName;
        @SerializedName("paymentTermUid")
        private String paymentTermUid;
        @SerializedName("settlementTermUid")
        private String settlementTermUid;
        @SerializedName("settlementTermName")
        private String settlementTermName;
        @SerializedName("rootCategoryName")
        private String rootCategoryName;
        @SerializedName("rootCategoryUid")
        private String rootCategoryUid;
        @SerializedName("rootCategoryCode")
        private String rootCategoryCode;
        @SerializedName("reviewRelease")
        private boolean reviewRelease;
        @SerializedName("distributionMethod")
        private String distributionMethod;
        @SerializedName("storeUid")
        private String storeUid;
        @SerializedName("storeName")
        private String storeName;
        @SerializedName("storeAddress")
        private String storeAddress;
        @SerializedName("expectedArrivalDate")
        private String expectedArrivalDate;
        @SerializedName("expiryDate")
        private String expiryDate;
        @SerializedName("makeMethod")
        private String makeMethod;
        /**
         * Field isDate with accessors isIsDate and setIsDate. When this class is written with
         * toJson, the key is still "isDate", because the annotation fixes it.
         */
        @SerializedName("isDate")
        private boolean isDate;
        @SerializedName("customerName")
        private String customerName;
        /**
         * Declared int, so a subtotal with a fractional part such as 99.5 fails the whole parse,
         * while 99 or 99.0 both give 99. The three money fields take different JSON shapes: amount
         * is a double, this is an int, and includingTaxAmount is a String.
         */
        @SerializedName("noTaxSubtotal")
        private int noTaxSubtotal;
        @SerializedName("includingTaxSubtotal")
        private int includingTaxSubtotal;
        @SerializedName("releaseDate")
        private String releaseDate;
        @SerializedName("publisher")
        private String publisher;
        /**
         * createDateFrom and createDateTo are stored independently. Nothing checks that the first
         * comes before the second, or that either is set.
         */
        @SerializedName("createDateFrom")
        private String createDateFrom;
        @SerializedName("createDateTo")
        private String createDateTo;
        @SerializedName("procurementPlanOrder")
        private String procurementPlanOrder;
        @SerializedName("supplierContractor")
        private String supplierContractor;
        @SerializedName("supplierMobile")
        private String supplierMobile;
        @SerializedName("supplierEmail")
        private String supplierEmail;
        @SerializedName("receiverProvince")
        private String receiverProvince;
        @SerializedName("receiverCity")
        private String receiverCity;
        @SerializedName("receiverDistrict")
        private String receiverDistrict;
        @SerializedName("receiverAddress")
        private String receiverAddress;
        @SerializedName("receiverContractor")
        private String receiverContractor;
        @SerializedName("receiverMobile")
        private String receiverMobile;
        @SerializedName("receiverEmail")
        private String receiverEmail;
        /**
         * Held as a String, so a JSON number here keeps its literal text: 1234.50 is stored as
         * "1234.50", with the trailing zero intact. Using it in arithmetic needs an explicit
         * parse, such as new BigDecimal(...), which throws NumberFormatException on non-numeric
         * text and NullPointerException on a missing value.
         */
        @SerializedName("includingTaxAmount")
        private String includingTaxAmount;
        /**
         * One string field. A JSON string, number or boolean is accepted. A JSON array or object
         * under "fileList" does not fit a String and makes Gson throw JsonSyntaxException for the
         * whole reply.
         */
        @SerializedName("fileList")
        private String fileList;
        @SerializedName("businessPersonnel")
        private String businessPersonnel;
        @SerializedName("businessPersonnelEmail")
        private String businessPersonnelEmail;
        @SerializedName("orderTime")
        private String orderTime;
        /**
         * Taken as-is from the JSON. Nothing clamps it to a range or computes it from totalQty and
         * receiptQty.
         */
        @SerializedName("procurementProgress")
        private int procurementProgress;

        /**
         * Each accessor in this class is a plain field read or write with no validation. Setters
         * accept null, empty text, negative numbers and zero, and getters return the stored value
         * unchanged.
         */
        public String getPoDid() {
            return poDid;
        }

        public void setPoDid(String poDid) {
            this.poDid = poDid;
        }

        public String getAgreementDid() {
            return agreementDid;
        }

        public void setAgreementDid(String agreementDid) {
            this.agreementDid = agreementDid;
        }

        public String getAgreementCode() {
            return agreementCode;
        }

        public void setAgreementCode(String agreementCode) {
            this.agreementCode = agreementCode;
        }

        public String getReqDid() {
            return reqDid;
        }

        public void setReqDid(String reqDid) {
            this.reqDid = reqDid;
        }

        public String getCcgUid() {
            return ccgUid;
        }

        public void setCcgUid(String ccgUid) {
            this.ccgUid = ccgUid;
        }

        public String getCompanyCodeUid() {
            return companyCodeUid;
        }

        public void setCompanyCodeUid(String companyCodeUid) {
            this.companyCodeUid = companyCodeUid;
        }

        public String getCompanyCodeCode() {
            return companyCodeCode;
        }

        public void setCompanyCodeCode(String companyCodeCode) {
            this.companyCodeCode = companyCodeCode;
        }

        public String getSupplierUid() {
            return supplierUid;
        }

        public void setSupplierUid(String supplierUid) {
            this.supplierUid = supplierUid;
        }

        public String getSupplierCode() {
            return supplierCode;
        }

        public void setSupplierCode(String supplierCode) {
            this.supplierCode = supplierCode;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceTypeDesc() {
            return sourceTypeDesc;
        }

        public void setSourceTypeDesc(String sourceTypeDesc) {
            this.sourceTypeDesc = sourceTypeDesc;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public void setSourceCode(String sourceCode) {
            this.sourceCode = sourceCode;
        }

        public String getReference01() {
            return reference01;
        }

        public void setReference01(String reference01) {
            this.reference01 = reference01;
        }

        public String getReference02() {
            return reference02;
        }

        public void setReference02(String reference02) {
            this.reference02 = reference02;
        }

        public String getPurchaseId() {
            return purchaseId;
        }

        public void setPurchaseId(String purchaseId) {
            this.purchaseId = purchaseId;
        }

        public String getPoStatus() {
            return poStatus;
        }

        public void setPoStatus(String poStatus) {
            this.poStatus = poStatus;
        }

        public String getPoStatusDesc() {
            return poStatusDesc;
        }

        public void setPoStatusDesc(String poStatusDesc) {
            this.poStatusDesc = poStatusDesc;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getBusinessTypeDesc() {
            return businessTypeDesc;
        }

        public void setBusinessTypeDesc(String businessTypeDesc) {
            this.businessTypeDesc = businessTypeDesc;
        }

        public String getDocumentType() {
            return documentType;
        }

        public void setDocumentType(String documentType) {
            this.documentType = documentType;
        }

        public String getDocumentTypeDesc() {
            return documentTypeDesc;
        }

        public void setDocumentTypeDesc(String documentTypeDesc) {
            this.documentTypeDesc = documentTypeDesc;
        }

        public String getPurchaseType() {
            return purchaseType;
        }

        public void setPurchaseType(String purchaseType) {
            this.purchaseType = purchaseType;
        }

        public String getPurchaseTypeDesc() {
            return purchaseTypeDesc;
        }

        public void setPurchaseTypeDesc(String purchaseTypeDesc) {
            this.purchaseTypeDesc = purchaseTypeDesc;
        }

        public String getBuyerUid() {
            return buyerUid;
        }

        public void setBuyerUid(String buyerUid) {
            this.buyerUid = buyerUid;
        }

        public String getIsVendorConfirmed() {
            return isVendorConfirmed;
        }

        public void setIsVendorConfirmed(String isVendorConfirmed) {
            this.isVendorConfirmed = isVendorConfirmed;
        }

        public boolean getIsShowToVendor() {
            return isShowToVendor;
        }

        public void setIsShowToVendor(boolean isShowToVendor) {
            this.isShowToVendor = isShowToVendor;
        }

        public double getAmount() {
            return amount;
        }

        /**
         * Accepts NaN and infinity like any double. Gson, in its default configuration, refuses to
         * write such values and throws IllegalArgumentException from toJson, so a bean holding
         * them cannot be serialized back without serializeSpecialFloatingPointValues.
         */
        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getTotalQty() {
            return totalQty;
        }

        /**
         * Any int is stored, including 0 and negative values. Nothing keeps it at or above
         * receiptQty.
         */
        public void setTotalQty(int totalQty) {
            this.totalQty = totalQty;
        }

        public int getReceiptQty() {
            return receiptQty;
        }

        public void setReceiptQty(int receiptQty) {
            this.receiptQty = receiptQty;
        }

        public String getInvalidDate() {
            return invalidDate;
        }

        public void setInvalidDate(String invalidDate) {
            this.invalidDate = invalidDate;
        }

        public String getDatePlanned() {
            return datePlanned;
        }

        public void setDatePlanned(String datePlanned) {
            this.datePlanned = datePlanned;
        }

        public String getWarehouseUid() {
            return warehouseUid;
        }

        public void setWarehouseUid(String warehouseUid) {
            this.warehouseUid = warehouseUid;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getWarehouseAddress() {
            return warehouseAddress;
        }

        public void setWarehouseAddress(String warehouseAddress) {
            this.warehouseAddress = warehouseAddress;
        }

        public String getIncotermUid() {
            return incotermUid;
        }

        public void setIncotermUid(String incotermUid) {
            this.incotermUid = incotermUid;
        }

        public String getPaymentTermName() {
            return paymentTermName;
        }

        public void setPaymentTermName(String paymentTermName) {
            this.paymentTermName = paymentTermName;
        }

        public boolean isSettlementTermStatus() {
            return settlementTermStatus;
        }

        public void setSettlementTermStatus(boolean settlementTermStatus) {
            this.settlementTermStatus = settlementTermStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreatedByUid() {
            return createdByUid;
        }

        public void setCreatedByUid(String createdByUid) {
            this.createdByUid = createdByUid;
        }

        public String getCreatedByCode() {
            return createdByCode;
        }

        public void setCreatedByCode(String createdByCode) {
            this.createdByCode = createdByCode;
        }

        public String getCreatedDatetime() {
            return createdDatetime;
        }

        public void setCreatedDatetime(String createdDatetime) {
            this.createdDatetime = createdDatetime;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getLastModifiedByUid() {
            return lastModifiedByUid;
        }

        public void setLastModifiedByUid(String lastModifiedByUid) {
            this.lastModifiedByUid = lastModifiedByUid;
        }

        public String getLastModifiedByCode() {
            return lastModifiedByCode;
        }

        public void setLastModifiedByCode(String lastModifiedByCode) {
            this.lastModifiedByCode = lastModifiedByCode;
        }

        public String getLastModifiedDatetime() {
            return lastModifiedDatetime;
        }

        public void setLastModifiedDatetime(String lastModifiedDatetime) {
            this.lastModifiedDatetime = lastModifiedDatetime;
        }

        public String getShipperOrganization() {
            return shipperOrganization;
        }

        public void setShipperOrganization(String shipperOrganization) {
            this.shipperOrganization = shipperOrganization;
        }

        public String getAcceptanceOrganization() {
            return acceptanceOrganization;
        }

        public void setAcceptanceOrganization(String acceptanceOrganization) {
            this.acceptanceOrganization = acceptanceOrganization;
        }

        public String getModeOfOperation() {
            return modeOfOperation;
        }

        public void setModeOfOperation(String modeOfOperation) {
            this.modeOfOperation = modeOfOperation;
        }

        public String getSettlementMethod() {
            return settlementMethod;
        }

        public void setSettlementMethod(String settlementMethod) {
            this.settlementMethod = settlementMethod;
        }

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        public String getOrganizationType() {
            return organizationType;
        }

        public void setOrganizationType(String organizationType) {
            this.organizationType = organizationType;
        }

        public String getDeliveryMethods() {
            return deliveryMethods;
        }

        public void setDeliveryMethods(String deliveryMethods) {
            this.deliveryMethods = deliveryMethods;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        /**
         * Returns the stored list itself, so adding, removing or editing elements through it
         * changes this header's lines. It returns null when the JSON had no "details" key or had
         * null there.
         */
        public List<DetailsDTO> getDetails() {
            return details;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes the caller makes
         * to that list show up here as well. Passing null clears the lines entirely.
         */
        public void setDetails(List<DetailsDTO> details) {
            this.details = details;
        }

        public String getPlanOrderStatusUid() {
            return planOrderStatusUid;
        }

        public void setPlanOrderStatusUid(String planOrderStatusUid) {
            this.planOrderStatusUid = planOrderStatusUid;
        }

        public String getSalesModel() {
            return salesModel;
        }

        public void setSalesModel(String salesModel) {
            this.salesModel = salesModel;
        }

        public String getContractCode() {
            return contractCode;
        }

        public void setContractCode(String contractCode) {
            this.contractCode = contractCode;
        }

        public String getTermName() {
            return termName;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }

        public String getPaymentTermUid() {
            return paymentTermUid;
        }

        public void setPaymentTermUid(String paymentTermUid) {
            this.paymentTermUid = paymentTermUid;
        }

        public String getSettlementTermUid() {
            return settlementTermUid;
        }

        public void setSettlementTermUid(String settlementTermUid) {
            this.settlementTermUid = settlementTermUid;
        }

        public String getSettlementTermName() {
            return settlementTermName;
        }

        public void setSettlementTermName(String settlementTermName) {
            this.settlementTermName = settlementTermName;
        }

        public String getRootCategoryName() {
            return rootCategoryName;
        }

        public void setRootCategoryName(String rootCategoryName) {
            this.rootCategoryName = rootCategoryName;
        }

        public String getRootCategoryUid() {
            return rootCategoryUid;
        }

        public void setRootCategoryUid(String rootCategoryUid) {
            this.rootCategoryUid = rootCategoryUid;
        }

        public String getRootCategoryCode() {
            return rootCategoryCode;
        }

        public void setRootCategoryCode(String rootCategoryCode) {
            this.rootCategoryCode = rootCategoryCode;
        }

        public boolean isReviewRelease() {
            return reviewRelease;
        }

        public void setReviewRelease(boolean reviewRelease) {
            this.reviewRelease = reviewRelease;
        }

        public String getDistributionMethod() {
            return distributionMethod;
        }

        public void setDistributionMethod(String distributionMethod) {
            this.distributionMethod = distributionMethod;
        }

        public String getStoreUid() {
            return storeUid;
        }

        public void setStoreUid(String storeUid) {
            this.storeUid = storeUid;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public String getExpectedArrivalDate() {
            return expectedArrivalDate;
        }

        public void setExpectedArrivalDate(String expectedArrivalDate) {
            this.expectedArrivalDate = expectedArrivalDate;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getMakeMethod() {
            return makeMethod;
        }

        public void setMakeMethod(String makeMethod) {
            this.makeMethod = makeMethod;
        }

        public boolean isIsDate() {
            return isDate;
        }

        public void setIsDate(boolean isDate) {
            this.isDate = isDate;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public int getNoTaxSubtotal() {
            return noTaxSubtotal;
        }

        public void setNoTaxSubtotal(int noTaxSubtotal) {
            this.noTaxSubtotal = noTaxSubtotal;
        }

        public int getIncludingTaxSubtotal() {
            return includingTaxSubtotal;
        }

        public void setIncludingTaxSubtotal(int includingTaxSubtotal) {
            this.includingTaxSubtotal = includingTaxSubtotal;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getCreateDateFrom() {
            return createDateFrom;
        }

        public void setCreateDateFrom(String createDateFrom) {
            this.createDateFrom = createDateFrom;
        }

        public String getCreateDateTo() {
            return createDateTo;
        }

        public void setCreateDateTo(String createDateTo) {
            this.createDateTo = createDateTo;
        }

        public String getProcurementPlanOrder() {
            return procurementPlanOrder;
        }

        public void setProcurementPlanOrder(String procurementPlanOrder) {
            this.procurementPlanOrder = procurementPlanOrder;
        }

        public String getSupplierContractor() {
            return supplierContractor;
        }

        public void setSupplierContractor(String supplierContractor) {
            this.supplierContractor = supplierContractor;
        }

        public String getSupplierMobile() {
            return supplierMobile;
        }

        public void setSupplierMobile(String supplierMobile) {
            this.supplierMobile = supplierMobile;
        }

        public String getSupplierEmail() {
            return supplierEmail;
        }

        public void setSupplierEmail(String supplierEmail) {
            this.supplierEmail = supplierEmail;
        }

        public String getReceiverProvince() {
            return receiverProvince;
        }

        public void setReceiverProvince(String receiverProvince) {
            this.receiverProvince = receiverProvince;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public void setReceiverCity(String receiverCity) {
            this.receiverCity = receiverCity;
        }

        public String getReceiverDistrict() {
            return receiverDistrict;
        }

        public void setReceiverDistrict(String receiverDistrict) {
            this.receiverDistrict = receiverDistrict;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getReceiverContractor() {
            return receiverContractor;
        }

        public void setReceiverContractor(String receiverContractor) {
            this.receiverContractor = receiverContractor;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public String getReceiverEmail() {
            return receiverEmail;
        }

        public void setReceiverEmail(String receiverEmail) {
            this.receiverEmail = receiverEmail;
        }

        public String getIncludingTaxAmount() {
            return includingTaxAmount;
        }

        public void setIncludingTaxAmount(String includingTaxAmount) {
            this.includingTaxAmount = includingTaxAmount;
        }

        public String getFileList() {
            return fileList;
        }

        public void setFileList(String fileList) {
            this.fileList = fileList;
        }

        public String getBusinessPersonnel() {
            return businessPersonnel;
        }

        public void setBusinessPersonnel(String businessPersonnel) {
            this.businessPersonnel = businessPersonnel;
        }

        public String getBusinessPersonnelEmail() {
            return businessPersonnelEmail;
        }

        public void setBusinessPersonnelEmail(String businessPersonnelEmail) {
            this.businessPersonnelEmail = businessPersonnelEmail;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getProcurementProgress() {
            return procurementProgress;
        }

        public void setProcurementProgress(int procurementProgress) {
            this.procurementProgress = procurementProgress;
        }

        /**
         * One element of the header's "details" array. It is static for the same reason as
         * PurDetailData. Its fields share names with header fields such as createdBy, salesModel
         * and noTaxSubtotal, but Gson fills each one from the keys of that line's own JSON object,
         * so the values are independent of the header's.
         */
        public static class DetailsDTO {

            /**
             * Parsed from the line object, not copied from the header. A line whose JSON omits
             * "poDid" has null here even when the header's poDid is set.
             */
            @SerializedName("poDid")
            private String poDid;
            @SerializedName("poDetailUid")
            private String poDetailUid;
            /**
             * Kept as a String, so sorting lines by it is textual: "10" sorts before "9" unless
             * the values are parsed to numbers first. A JSON number here is stored as its digits.
             */
            @SerializedName("lineNumber")
            private String lineNumber;
            @SerializedName("itemUid")
            private String itemUid;
            @SerializedName("itemCode")
            private String itemCode;
            @SerializedName("image01")
            private String image01;
            @SerializedName("itemName")
            private String itemName;
            /**
             * Neither expectedQty nor receivedQty is checked against the other, so a received
             * count above the expected one is stored as sent. Both default to 0 when their keys
             * are missing.
             */
            @SerializedName("expectedQty")
            private int expectedQty;
            @SerializedName("receivedQty")
            private int receivedQty;
            @SerializedName("uomUid")
            private String uomUid;
            @SerializedName("uomName")
            private String uomName;
            @SerializedName("minUomName")
            private String minUomName;
            /**
             * An int that defaults to 0 when the key is absent. Integer division by it then throws
             * ArithmeticException, and a real 0 looks the same as a missing key.
             */
            @SerializedName("minUomQty")
            private int minUomQty;
            @SerializedName("expectedMinUomQty")
            private int expectedMinUomQty;
            /**
             * An int, unlike tax just below, which is a double. A JSON price such as 12.8 fails
             * the whole parse, while a tax such as 0.13 parses. The same holds for notVatPrice and
             * includingVatPrice further down.
             */
            @SerializedName("price")
            private int price;
            @SerializedName("taxUid")
            private String taxUid;
            /**
             * Stored as the raw double from the JSON. Nothing here applies it to price or uses it
             * to derive amountUntax or amountTaxed.
             */
            @SerializedName("tax")
            private double tax;
            @SerializedName("taxName")
            private String taxName;
            /**
             * Accessors are isIsIncludePrice and setIsIncludePrice. The JSON key stays
             * "isIncludePrice" whatever the accessors are called, and a missing key leaves false.
             */
            @SerializedName("isIncludePrice")
            private boolean isIncludePrice;
            /**
             * amountUntax and amountTaxed are stored as sent. Nothing recomputes them from price,
             * tax or expectedQty, so any consistency between them depends entirely on the server.
             */
            @SerializedName("amountUntax")
            private int amountUntax;
            @SerializedName("amountTaxed")
            private int amountTaxed;
            @SerializedName("comment")
            private String comment;
            @SerializedName("itemDisplayName")
            private String itemDisplayName;
            /**
             * Primitive flag. A JSON string such as "true" is parsed with Boolean.parseBoolean,
             * and JSON null or a missing key leaves false.
             */
            @SerializedName("isGift")
            private boolean isGift;
            @SerializedName("giftRemark")
            private String giftRemark;
            @SerializedName("createdByUid")
            private String createdByUid;
            @SerializedName("itemStatusUid")
            private String itemStatusUid;
            @SerializedName("itemStatusName")
            private String itemStatusName;
            /**
             * onhandQty is an int copied from the reply. It has no relation in this code to the
             * separate inventory field below: the two are read from different keys.
             */
            @SerializedName("onhandQty")
            private int onhandQty;
            /**
             * No ordering between reorderMaxQty and reorderMinQty is enforced. A reply with the
             * minimum above the maximum is stored exactly as sent.
             */
            @SerializedName("reorderMaxQty")
            private int reorderMaxQty;
            @SerializedName("reorderMinQty")
            private int reorderMinQty;
            @SerializedName("createdByCode")
            private String createdByCode;
            @SerializedName("createdBy")
            private String createdBy;
            @SerializedName("createdDatetime")
            private String createdDatetime;
            @SerializedName("lastModifiedByUid")
            private String lastModifiedByUid;
            @SerializedName("lastModifiedByCode")
            private String lastModifiedByCode;
            @SerializedName("lastModifiedBy")
            private String lastModifiedBy;
            @SerializedName("lastModifiedDatetime")
            private String lastModifiedDatetime;
            @SerializedName("salesModel")
            private String salesModel;
            @SerializedName("salesModelName")
            private String salesModelName;
            @SerializedName("categoriesName")
            private String categoriesName;
            @SerializedName("categoryCode")
            private String categoryCode;
            @SerializedName("categoryUid")
            private String categoryUid;
            /**
             * Text field. A numeric JSON value is stored as its digits, so 12345 becomes "12345",
             * and JSON null leaves null.
             */
            @SerializedName("ean")
            private String ean;
            @SerializedName("chineseName")
            private String chineseName;
            @SerializedName("brandUid")
            private String brandUid;
            @SerializedName("brandName")
            private String brandName;
            @SerializedName("netVolume")
            private String netVolume;
            @SerializedName("minQty")
            private int minQty;
            @SerializedName("purchaseUomUid")
            private String purchaseUomUid;
            @SerializedName("purchaseUomDesc")
            private String purchaseUomDesc;
            /**
             * packQty and count are separate ints with their own keys. Nothing multiplies or sums
             * them, and each falls back to 0 when its key is missing.
             */
            @SerializedName("packQty")
            private int packQty;
            @SerializedName("count")
            private int count;
            @SerializedName("inventory")
            private int inventory;
            @SerializedName("notVatPrice")
            private int notVatPrice;
            @SerializedName("includingVatPrice")
            private int includingVatPrice;
            /**
             * The line's own subtotals. Nothing sums them into the header's noTaxSubtotal or
             * includingTaxSubtotal, and like those they fail the parse on fractional values such
             * as 10.5.
             */
            @SerializedName("noTaxSubtotal")
            private int noTaxSubtotal;
            @SerializedName("includingTaxSubtotal")
            private int includingTaxSubtotal;
            /**
             * Declared here, but its accessors sit near the end of the class. Their position makes
             * no difference to Gson, which matches fields only by key.
             */
            @SerializedName("bindingDate")
            private String bindingDate;
            /**
             * The supplier-side item fields are separate from itemUid, itemCode, itemName and
             * brandUid. Nothing copies one set into the other, so either can be null while the
             * other is filled.
             */
            @SerializedName("supplierItemUid")
            private String supplierItemUid;
            @SerializedName("supplierItemCode")
            private String supplierItemCode;
            @SerializedName("supplierItemName")
            private String supplierItemName;
            @SerializedName("supplierItemImage")
            private String supplierItemImage;
            @SerializedName("supplierBrandName")
            private String supplierBrandName;
            @SerializedName("supplierBrandUid")
            private String supplierBrandUid;
            @SerializedName("packageUomUid")
            private String packageUomUid;
            @SerializedName("packageUomDesc")
            private String packageUomDesc;
            @SerializedName("minUomUid")
            private String minUomUid;
            @SerializedName("minUomDesc")
            private String minUomDesc;
            /**
             * The supplier-side pack and smallest-unit fields sit beside packageUomUid and
             * minUomUid. Each is read from its own key, and no conversion between them is done
             * here.
             */
            @SerializedName("supplierPackageUomUid")
            private String supplierPackageUomUid;
            @SerializedName("supplierPackageUomDesc")
            private String supplierPackageUomDesc;
            @SerializedName("supplierMinUomUid")
            private String supplierMinUomUid;
            @SerializedName("supplierMinUomDesc")
            private String supplierMinUomDesc;

            /**
             * As in the header, these accessors only read or write one field each, with no
             * validation or copying.
             */
            public String getPoDid() {
                return poDid;
            }

            public void setPoDid(String poDid) {
                this.poDid = poDid;
            }

            public String getPoDetailUid() {
                return poDetailUid;
            }

            public void setPoDetailUid(String poDetailUid) {
                this.poDetailUid = poDetailUid;
            }

            public String getLineNumber() {
                return lineNumber;
            }

            public void setLineNumber(String lineNumber) {
                this.lineNumber = lineNumber;
            }

            public String getItemUid() {
                return itemUid;
            }

            public void setItemUid(String itemUid) {
                this.itemUid = itemUid;
            }

            public String getItemCode() {
                return itemCode;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            public String getImage01() {
                return image01;
            }

            public void setImage01(String image01) {
                this.image01 = image01;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public int getExpectedQty() {
                return expectedQty;
            }

            public void setExpectedQty(int expectedQty) {
                this.expectedQty = expectedQty;
            }

            public int getReceivedQty() {
                return receivedQty;
            }

            public void setReceivedQty(int receivedQty) {
                this.receivedQty = receivedQty;
            }

            public String getUomUid() {
                return uomUid;
            }

            public void setUomUid(String uomUid) {
                this.uomUid = uomUid;
            }

            public String getUomName() {
                return uomName;
            }

            public void setUomName(String uomName) {
                this.uomName = uomName;
            }

            public String getMinUomName() {
                return minUomName;
            }

            public void setMinUomName(String minUomName) {
                this.minUomName = minUomName;
            }

            public int getMinUomQty() {
                return minUomQty;
            }

            public void setMinUomQty(int minUomQty) {
                this.minUomQty = minUomQty;
            }

            public int getExpectedMinUomQty() {
                return expectedMinUomQty;
            }

            public void setExpectedMinUomQty(int expectedMinUomQty) {
                this.expectedMinUomQty = expectedMinUomQty;
            }

            /**
             * Returns 0 both for a real zero price and for a line whose JSON lacked "price".
             * Callers that need to tell the two apart cannot do so from this field.
             */
            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getTaxUid() {
                return taxUid;
            }

            public void setTaxUid(String taxUid) {
                this.taxUid = taxUid;
            }

            public double getTax() {
                return tax;
            }

            /**
             * Accepts any double, including NaN. As with the header's amount, a NaN or infinite
             * tax makes Gson's default toJson throw IllegalArgumentException.
             */
            public void setTax(double tax) {
                this.tax = tax;
            }

            public String getTaxName() {
                return taxName;
            }

            public void setTaxName(String taxName) {
                this.taxName = taxName;
            }

            public boolean isIsIncludePrice() {
                return isIncludePrice;
            }

            public void setIsIncludePrice(boolean isIncludePrice) {
                this.isIncludePrice = isIncludePrice;
            }

            public int getAmountUntax() {
                return amountUntax;
            }

            public void setAmountUntax(int amountUntax) {
                this.amountUntax = amountUntax;
            }

            public int getAmountTaxed() {
                return amountTaxed;
            }

            public void setAmountTaxed(int amountTaxed) {
                this.amountTaxed = amountTaxed;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getItemDisplayName() {
                return itemDisplayName;
            }

            public void setItemDisplayName(String itemDisplayName) {
                this.itemDisplayName = itemDisplayName;
            }

            public boolean isIsGift() {
                return isGift;
            }

            public void setIsGift(boolean isGift) {
                this.isGift = isGift;
            }

            public String getGiftRemark() {
                return giftRemark;
            }

            public void setGiftRemark(String giftRemark) {
                this.giftRemark = giftRemark;
            }

            public String getCreatedByUid() {
                return createdByUid;
            }

            public void setCreatedByUid(String createdByUid) {
                this.createdByUid = createdByUid;
            }

            public String getItemStatusUid() {
                return itemStatusUid;
            }

            public void setItemStatusUid(String itemStatusUid) {
                this.itemStatusUid = itemStatusUid;
            }

            public String getItemStatusName() {
                return itemStatusName;
            }

            public void setItemStatusName(String itemStatusName) {
                this.itemStatusName = itemStatusName;
            }

            public int getOnhandQty() {
                return onhandQty;
            }

            public void setOnhandQty(int onhandQty) {
                this.onhandQty = onhandQty;
            }

            public int getReorderMaxQty() {
                return reorderMaxQty;
            }

            public void setReorderMaxQty(int reorderMaxQty) {
                this.reorderMaxQty = reorderMaxQty;
            }

            public int getReorderMinQty() {
                return reorderMinQty;
            }

            public void setReorderMinQty(int reorderMinQty) {
                this.reorderMinQty = reorderMinQty;
            }

            public String getCreatedByCode() {
                return createdByCode;
            }

            public void setCreatedByCode(String createdByCode) {
                this.createdByCode = createdByCode;
            }

            public String getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public String getCreatedDatetime() {
                return createdDatetime;
            }

            public void setCreatedDatetime(String createdDatetime) {
                this.createdDatetime = createdDatetime;
            }

            public String getLastModifiedByUid() {
                return lastModifiedByUid;
            }

            public void setLastModifiedByUid(String lastModifiedByUid) {
                this.lastModifiedByUid = lastModifiedByUid;
            }

            public String getLastModifiedByCode() {
                return lastModifiedByCode;
            }

            public void setLastModifiedByCode(String lastModifiedByCode) {
                this.lastModifiedByCode = lastModifiedByCode;
            }

            public String getLastModifiedBy() {
                return lastModifiedBy;
            }

            public void setLastModifiedBy(String lastModifiedBy) {
                this.lastModifiedBy = lastModifiedBy;
            }

            public String getLastModifiedDatetime() {
                return lastModifiedDatetime;
            }

            public void setLastModifiedDatetime(String lastModifiedDatetime) {
                this.lastModifiedDatetime = lastModifiedDatetime;
            }

            public String getSalesModel() {
                return salesModel;
            }

            public void setSalesModel(String salesModel) {
                this.salesModel = salesModel;
            }

            public String getSalesModelName() {
                return salesModelName;
            }

            public void setSalesModelName(String salesModelName) {
                this.salesModelName = salesModelName;
            }

            public String getCategoriesName() {
                return categoriesName;
            }

            public void setCategoriesName(String categoriesName) {
                this.categoriesName = categoriesName;
            }

            public String getCategoryCode() {
                return categoryCode;
            }

            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }

            public String getCategoryUid() {
                return categoryUid;
            }

            public void setCategoryUid(String categoryUid) {
                this.categoryUid = categoryUid;
            }

            public String getEan() {
                return ean;
            }

            public void setEan(String ean) {
                this.ean = ean;
            }

            public String getChineseName() {
                return chineseName;
            }

            public void setChineseName(String chineseName) {
                this.chineseName = chineseName;
            }

            public String getBrandUid() {
                return brandUid;
            }

            public void setBrandUid(String brandUid) {
                this.brandUid = brandUid;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getNetVolume() {
                return netVolume;
            }

            public void setNetVolume(String netVolume) {
                this.netVolume = netVolume;
            }

            public int getMinQty() {
                return minQty;
            }

            public void setMinQty(int minQty) {
                this.minQty = minQty;
            }

            public String getPurchaseUomUid() {
                return purchaseUomUid;
            }

            public void setPurchaseUomUid(String purchaseUomUid) {
                this.purchaseUomUid = purchaseUomUid;
            }

            public String getPurchaseUomDesc() {
                return purchaseUomDesc;
            }

            public void setPurchaseUomDesc(String purchaseUomDesc) {
                this.purchaseUomDesc = purchaseUomDesc;
            }

            public int getPackQty() {
                return packQty;
            }

            public void setPackQty(int packQty) {
                this.packQty = packQty;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getInventory() {
                return inventory;
            }

            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            public int getNotVatPrice() {
                return notVatPrice;
            }

            public void setNotVatPrice(int notVatPrice) {
                this.notVatPrice = notVatPrice;
            }

            public int getIncludingVatPrice() {
                return includingVatPrice;
            }

            public void setIncludingVatPrice(int includingVatPrice) {
                this.includingVatPrice = includingVatPrice;
            }

            public int getNoTaxSubtotal() {
                return noTaxSubtotal;
            }

            public void setNoTaxSubtotal(int noTaxSubtotal) {
                this.noTaxSubtotal = noTaxSubtotal;
            }

            public int getIncludingTaxSubtotal() {
                return includingTaxSubtotal;
            }

            public void setIncludingTaxSubtotal(int includingTaxSubtotal) {
                this.includingTaxSubtotal = includingTaxSubtotal;
            }

            public String getPackageUomUid() {
                return packageUomUid;
            }

            public void setPackageUomUid(String packageUomUid) {
                this.packageUomUid = packageUomUid;
            }

            public String getPackageUomDesc() {
                return packageUomDesc;
            }

            public void setPackageUomDesc(String packageUomDesc) {
                this.packageUomDesc = packageUomDesc;
            }

            public String getMinUomUid() {
                return minUomUid;
            }

            public void setMinUomUid(String minUomUid) {
                this.minUomUid = minUomUid;
            }

            public String getMinUomDesc() {
                return minUomDesc;
            }

            public void setMinUomDesc(String minUomDesc) {
                this.minUomDesc = minUomDesc;
            }

            public String getSupplierItemUid() {
                return supplierItemUid;
            }

            public void setSupplierItemUid(String supplierItemUid) {
                this.supplierItemUid = supplierItemUid;
            }

            public String getSupplierItemCode() {
                return supplierItemCode;
            }

            public void setSupplierItemCode(String supplierItemCode) {
                this.supplierItemCode = supplierItemCode;
            }

            public String getSupplierItemName() {
                return supplierItemName;
            }

            public void setSupplierItemName(String supplierItemName) {
                this.supplierItemName = supplierItemName;
            }

            public String getSupplierItemImage() {
                return supplierItemImage;
            }

            public void setSupplierItemImage(String supplierItemImage) {
                this.supplierItemImage = supplierItemImage;
            }

            public String getSupplierBrandName() {
                return supplierBrandName;
            }

            public void setSupplierBrandName(String supplierBrandName) {
                this.supplierBrandName = supplierBrandName;
            }

            public String getSupplierBrandUid() {
                return supplierBrandUid;
            }

            public void setSupplierBrandUid(String supplierBrandUid) {
                this.supplierBrandUid = supplierBrandUid;
            }

            /**
             * Accessors for bindingDate, which is declared among the fields after
             * includingTaxSubtotal. Like every date here, it is unparsed text.
             */
            public String getBindingDate() {
                return bindingDate;
            }

            public void setBindingDate(String bindingDate) {
                this.bindingDate = bindingDate;
            }

            public String getSupplierPackageUomUid() {
                return supplierPackageUomUid;
            }

            public void setSupplierPackageUomUid(String supplierPackageUomUid) {
                this.supplierPackageUomUid = supplierPackageUomUid;
            }

            public String getSupplierPackageUomDesc() {
                return supplierPackageUomDesc;
            }

            public void setSupplierPackageUomDesc(String supplierPackageUomDesc) {
                this.supplierPackageUomDesc = supplierPackageUomDesc;
            }

            public String getSupplierMinUomUid() {
                return supplierMinUomUid;
            }

            public void setSupplierMinUomUid(String supplierMinUomUid) {
                this.supplierMinUomUid = supplierMinUomUid;
            }

            /**
             * When a bean is written back with Gson's toJson, String fields that are null, such as
             * this one when unset, are left out unless the Gson instance was built with
             * serializeNulls. Primitive fields are always written, as 0 or false if never set, so
             * a round trip can add keys the original reply lacked.
             */
            public String getSupplierMinUomDesc() {
                return supplierMinUomDesc;
            }

            public void setSupplierMinUomDesc(String supplierMinUomDesc) {
                this.supplierMinUomDesc = supplierMinUomDesc;
            }
        }
    }
}
