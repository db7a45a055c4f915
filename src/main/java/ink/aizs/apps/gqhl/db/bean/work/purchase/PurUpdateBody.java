/*
 * Holds a purchase-order update document as a flat Gson-mapped bean: a header object with scalar
 * fields, plus a list of nested PurUpdateItem line objects under the details key. Gson maps each
 * field to the JSON key given in its SerializedName annotation. Because of that, Java field and
 * accessor names can change without altering the wire format, while changing an annotation string
 * changes the key. No method computes anything: every getter returns the stored value or reference
 * and every setter overwrites it. Objects come either from a no-argument constructor, which leaves
 * each field at its Java default, or from an all-argument constructor, which copies each parameter
 * into the field of the same name.
 */
package ink.aizs.apps.gqhl.db.bean.work.purchase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Header of the update document. It holds identifiers, display names, contact and address strings,
 * status codes, a few numeric totals and flags, and the line items under details. Dates and times
 * are kept as raw strings, so this class does no parsing, time-zone handling or format checking.
 * An empty string or a malformed date is stored and returned exactly as given.
 */
public class PurUpdateBody {
    /**
     * Each SerializedName value here equals its field name. The annotation pins the JSON key, so a
     * FieldNamingPolicy set on the Gson builder does not rename these keys. Renaming only the Java
     * field keeps the wire name unchanged, while editing the annotation string changes which key
     * fills the field.
     */
    @SerializedName("acceptanceOrganization")
    private String acceptanceOrganization;
    @SerializedName("agreementCode")
    private String agreementCode;
    /**
     * Kept as an opaque string next to agreementCode. Neither field is derived from the other, so
     * a caller that changes one must keep the other in step.
     */
    @SerializedName("agreementDid")
    private String agreementDid;
    /**
     * The only floating-point value in the header. Gson accepts a fractional JSON number here,
     * unlike the int totals below. Binary doubles cannot hold most decimal fractions exactly: two
     * amounts of 0.1 and 0.2 added together give 0.30000000000000004, so totals built from this
     * field need rounding before display or equality checks.
     */
    @SerializedName("amount")
    private double amount;
    /**
     * Name and email are independent strings. Nothing here checks the email format, so any text,
     * an empty string or null is kept as supplied.
     */
    @SerializedName("businessPersonnel")
    private String businessPersonnel;
    @SerializedName("businessPersonnelEmail")
    private String businessPersonnelEmail;
    /**
     * Code and description pairs such as businessType and businessTypeDesc are stored side by side
     * with no lookup between them. Setting the code leaves the description untouched, so both must
     * be set together to stay consistent. The same holds for documentType, poStatus, purchaseType,
     * sourceType and status.
     */
    @SerializedName("businessType")
    private String businessType;
    @SerializedName("businessTypeDesc")
    private String businessTypeDesc;
    /**
     * buyer and buyerUid form a name and identifier pair with no link in code. The same pattern
     * repeats for createdBy, lastModifiedBy, paymentTerm, rootCategory, settlementTerm, store,
     * supplier and warehouse. Updating one half never updates the other.
     */
    @SerializedName("buyer")
    private String buyer;
    @SerializedName("buyerUid")
    private String buyerUid;
    @SerializedName("ccgUid")
    private String ccgUid;
    /**
     * Gson matches the key companyCodeCode literally. Changing the annotation value to any other
     * spelling would stop this field from being filled from incoming JSON.
     */
    @SerializedName("companyCodeCode")
    private String companyCodeCode;
    @SerializedName("companyCodeUid")
    private String companyCodeUid;
    @SerializedName("contractCode")
    private String contractCode;
    /**
     * createDateFrom and createDateTo are independent strings with no ordering check, so a from
     * value later than the to value is stored unchanged. Any range logic built on them must
     * compare them itself. Comparing them as strings only orders correctly when both use the same
     * fixed-width format, e.g. "2" sorts after "10" as text.
     */
    @SerializedName("createDateFrom")
    private String createDateFrom;
    @SerializedName("createDateTo")
    private String createDateTo;
    /**
     * The three createdBy fields and the four lastModified fields are not stamped automatically.
     * They hold whatever the caller or the parsed JSON supplied, and stay null when nothing does.
     */
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("createdByCode")
    private String createdByCode;
    @SerializedName("createdByUid")
    private String createdByUid;
    @SerializedName("createdDatetime")
    private String createdDatetime;
    @SerializedName("customerName")
    private String customerName;
    /**
     * Like every date field in this class, datePlanned is a String. Gson's string adapter reads a
     * JSON number in this position as its text instead of failing, e.g. 20 becomes "20", and
     * writes it back quoted.
     */
    @SerializedName("datePlanned")
    private String datePlanned;
    @SerializedName("deliveryMethods")
    private String deliveryMethods;
    /**
     * Line items of the document. Gson builds an ArrayList for this List field, and an empty JSON
     * array gives an empty list. When the no-argument constructor is used and the key is absent,
     * the field stays null, so code iterating the items must handle null as well as empty.
     */
    @SerializedName("details")
    private List<PurUpdateItem> details;
    @SerializedName("distributionMethod")
    private String distributionMethod;
    @SerializedName("documentType")
    private String documentType;
    @SerializedName("documentTypeDesc")
    private String documentTypeDesc;
    @SerializedName("effectiveTime")
    private String effectiveTime;
    @SerializedName("expectedArrivalDate")
    private String expectedArrivalDate;
    @SerializedName("expiryDate")
    private String expiryDate;
    /**
     * List of plain strings, filled by Gson with an ArrayList. A JSON null element becomes a null
     * entry, so consumers reading the entries must handle null.
     */
    @SerializedName("fileList")
    private List<String> fileList;
    /**
     * Typed String although its neighbours hold money as numbers. Gson's string adapter accepts a
     * JSON number here and keeps its literal text, e.g. 12.50 is read as "12.50", and writes it
     * back as a quoted string. Code that needs the numeric value has to parse it and handle null
     * or non-numeric text.
     */
    @SerializedName("includingTaxAmount")
    private String includingTaxAmount;
    /**
     * An int, so Gson's integer adapter rejects fractional input. 12.0 is accepted as 12, but 12.5
     * or a value outside the int range raises JsonSyntaxException and aborts the whole parse. The
     * same rule holds for every int field in both classes.
     */
    @SerializedName("includingTaxSubtotal")
    private int includingTaxSubtotal;
    @SerializedName("incotermUid")
    private String incotermUid;
    @SerializedName("invalidDate")
    private String invalidDate;
    /**
     * Boolean flag whose JSON key keeps the is prefix. Its accessors are isIsDate and setIsDate,
     * but Gson reads and writes the field directly, so those method names have no effect on the
     * JSON key.
     */
    @SerializedName("isDate")
    private boolean isDate;
    @SerializedName("isShowToVendor")
    private boolean isShowToVendor;
    /**
     * Unlike the boolean flags isDate and isShowToVendor, this one is a String. Gson's string
     * adapter reads a JSON true here as the text "true". The object then writes it back quoted, as
     * "true", not as a boolean.
     */
    @SerializedName("isVendorConfirmed")
    private String isVendorConfirmed;
    @SerializedName("lastModifiedBy")
    private String lastModifiedBy;
    @SerializedName("lastModifiedByCode")
    private String lastModifiedByCode;
    @SerializedName("lastModifiedByUid")
    private String lastModifiedByUid;
    @SerializedName("lastModifiedDatetime")
    private String lastModifiedDatetime;
    @SerializedName("makeMethod")
    private String makeMethod;
    @SerializedName("memo")
    private String memo;
    @SerializedName("modeOfOperation")
    private String modeOfOperation;
    /**
     * Header-level untaxed subtotal held as an int. It is not summed from the items' noTaxSubtotal
     * values, and whatever value the caller or the JSON gives is kept even if it disagrees with
     * the lines.
     */
    @SerializedName("noTaxSubtotal")
    private int noTaxSubtotal;
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("orderType")
    private String orderType;
    @SerializedName("organizationType")
    private String organizationType;
    @SerializedName("paymentTermName")
    private String paymentTermName;
    @SerializedName("paymentTermUid")
    private String paymentTermUid;
    @SerializedName("planOrderStatusUid")
    private String planOrderStatusUid;
    /**
     * poDid also appears on each PurUpdateItem. The header value is never copied into the items,
     * so the two levels can hold different values unless the caller sets both.
     */
    @SerializedName("poDid")
    private String poDid;
    @SerializedName("poStatus")
    private String poStatus;
    @SerializedName("poStatusDesc")
    private String poStatusDesc;
    @SerializedName("procurementPlanOrder")
    private String procurementPlanOrder;
    /**
     * Any int is accepted here, including negatives; no bounds are enforced by the field or its
     * setter.
     */
    @SerializedName("procurementProgress")
    private int procurementProgress;
    @SerializedName("publisher")
    private String publisher;
    @SerializedName("purchaseId")
    private String purchaseId;
    @SerializedName("purchaseType")
    private String purchaseType;
    @SerializedName("purchaseTypeDesc")
    private String purchaseTypeDesc;
    /**
     * receiptQty and totalQty are independent ints, neither computed from details. With receiptQty
     * 5 and totalQty 3, both values are stored as given, because this class never compares them.
     */
    @SerializedName("receiptQty")
    private int receiptQty;
    /**
     * The receiver address group (province, city, district and street address) is a set of
     * separate strings that are never joined into one address. Each part can be null on its own.
     */
    @SerializedName("receiverAddress")
    private String receiverAddress;
    @SerializedName("receiverCity")
    private String receiverCity;
    @SerializedName("receiverContractor")
    private String receiverContractor;
    @SerializedName("receiverDistrict")
    private String receiverDistrict;
    /**
     * Email and mobile strings carry no format validation. The same applies to the supplier
     * contact fields further down.
     */
    @SerializedName("receiverEmail")
    private String receiverEmail;
    @SerializedName("receiverMobile")
    private String receiverMobile;
    @SerializedName("receiverProvince")
    private String receiverProvince;
    /**
     * reference01 and reference02 are free-text slots mapped to keys ending in digits. Gson
     * matches those keys exactly, so the zero-padded suffix must stay as written.
     */
    @SerializedName("reference01")
    private String reference01;
    @SerializedName("reference02")
    private String reference02;
    @SerializedName("releaseDate")
    private String releaseDate;
    @SerializedName("reqDid")
    private String reqDid;
    /**
     * Primitive boolean. An absent key leaves it false when the no-argument constructor runs. Gson
     * always writes it out, unlike null String fields, which Gson omits by default unless
     * serializeNulls is enabled.
     */
    @SerializedName("reviewRelease")
    private boolean reviewRelease;
    @SerializedName("rootCategoryCode")
    private String rootCategoryCode;
    @SerializedName("rootCategoryName")
    private String rootCategoryName;
    @SerializedName("rootCategoryUid")
    private String rootCategoryUid;
    /**
     * The header carries only salesModel, while each item has its own salesModel and
     * salesModelName. Nothing here copies the header value down to the lines.
     */
    @SerializedName("salesModel")
    private String salesModel;
    @SerializedName("settlementMethod")
    private String settlementMethod;
    @SerializedName("settlementTermName")
    private String settlementTermName;
    /**
     * settlementTermStatus is a primitive boolean, while its siblings settlementTermName and
     * settlementTermUid are strings. It defaults to false when no value arrives.
     */
    @SerializedName("settlementTermStatus")
    private boolean settlementTermStatus;
    @SerializedName("settlementTermUid")
    private String settlementTermUid;
    @SerializedName("shipperOrganization")
    private String shipperOrganization;
    @SerializedName("sourceCode")
    private String sourceCode;
    @SerializedName("sourceType")
    private String sourceType;
    @SerializedName("sourceTypeDesc")
    private String sourceTypeDesc;
    /**
     * status and poStatus are two separate code and description pairs. Neither is derived from the
     * other, and each can change without affecting the second.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("statusDesc")
    private String statusDesc;
    /**
     * The store fields and the warehouse fields below form two separate location groups, each with
     * a name, an address and an identifier. They are independent of each other and of the receiver
     * address.
     */
    @SerializedName("storeAddress")
    private String storeAddress;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("storeUid")
    private String storeUid;
    /**
     * Supplier identity and contact strings. The items' supplier-prefixed fields are separate
     * per-line values and are not linked to these.
     */
    @SerializedName("supplierCode")
    private String supplierCode;
    @SerializedName("supplierContractor")
    private String supplierContractor;
    @SerializedName("supplierEmail")
    private String supplierEmail;
    @SerializedName("supplierMobile")
    private String supplierMobile;
    @SerializedName("supplierName")
    private String supplierName;
    @SerializedName("supplierUid")
    private String supplierUid;
    @SerializedName("termName")
    private String termName;
    /**
     * int total, not derived from the sum of item counts or expected quantities. It is stored
     * exactly as supplied.
     */
    @SerializedName("totalQty")
    private int totalQty;
    @SerializedName("warehouseAddress")
    private String warehouseAddress;
    @SerializedName("warehouseName")
    private String warehouseName;
    @SerializedName("warehouseUid")
    private String warehouseUid;

    /**
     * Every accessor below is a pass-through: each getter returns the field as stored and each
     * setter overwrites it. None does a null check, trimming or validation, so null and empty
     * strings are kept exactly as given.
     */
    public String getAcceptanceOrganization() {
        return acceptanceOrganization;
    }

    public void setAcceptanceOrganization(String acceptanceOrganization) {
        this.acceptanceOrganization = acceptanceOrganization;
    }

    public String getAgreementCode() {
        return agreementCode;
    }

    public void setAgreementCode(String agreementCode) {
        this.agreementCode = agreementCode;
    }

    public String getAgreementDid() {
        return agreementDid;
    }

    public void setAgreementDid(String agreementDid) {
        this.agreementDid = agreementDid;
    }

    /**
     * Returns the raw double, with no rounding or formatting applied. Display formatting is left
     * to the caller.
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Stores any double, including negative values, NaN or infinity. Gson refuses to write NaN or
     * infinite doubles unless serializeSpecialFloatingPointValues is enabled on the builder, so
     * such a value makes serialisation throw IllegalArgumentException.
     */
    public void setAmount(double amount) {
        this.amount = amount;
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

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getBuyerUid() {
        return buyerUid;
    }

    public void setBuyerUid(String buyerUid) {
        this.buyerUid = buyerUid;
    }

    public String getCcgUid() {
        return ccgUid;
    }

    public void setCcgUid(String ccgUid) {
        this.ccgUid = ccgUid;
    }

    public String getCompanyCodeCode() {
        return companyCodeCode;
    }

    public void setCompanyCodeCode(String companyCodeCode) {
        this.companyCodeCode = companyCodeCode;
    }

    public String getCompanyCodeUid() {
        return companyCodeUid;
    }

    public void setCompanyCodeUid(String companyCodeUid) {
        this.companyCodeUid = companyCodeUid;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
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

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByCode() {
        return createdByCode;
    }

    public void setCreatedByCode(String createdByCode) {
        this.createdByCode = createdByCode;
    }

    public String getCreatedByUid() {
        return createdByUid;
    }

    public void setCreatedByUid(String createdByUid) {
        this.createdByUid = createdByUid;
    }

    public String getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(String createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDatePlanned() {
        return datePlanned;
    }

    public void setDatePlanned(String datePlanned) {
        this.datePlanned = datePlanned;
    }

    public String getDeliveryMethods() {
        return deliveryMethods;
    }

    public void setDeliveryMethods(String deliveryMethods) {
        this.deliveryMethods = deliveryMethods;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through the returned
     * list changes this object's details directly.
     */
    public List<PurUpdateItem> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null clears the items.
     */
    public void setDetails(List<PurUpdateItem> details) {
        this.details = details;
    }

    public String getDistributionMethod() {
        return distributionMethod;
    }

    public void setDistributionMethod(String distributionMethod) {
        this.distributionMethod = distributionMethod;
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

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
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

    /**
     * Returns the stored list reference, so edits through it change this object.
     */
    public List<String> getFileList() {
        return fileList;
    }

    /**
     * Stores the given list by reference; null is accepted.
     */
    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    /**
     * Returns the text as parsed. Turning it into a number, for example with BigDecimal, and
     * handling null or non-numeric text is up to the caller.
     */
    public String getIncludingTaxAmount() {
        return includingTaxAmount;
    }

    public void setIncludingTaxAmount(String includingTaxAmount) {
        this.includingTaxAmount = includingTaxAmount;
    }

    public int getIncludingTaxSubtotal() {
        return includingTaxSubtotal;
    }

    public void setIncludingTaxSubtotal(int includingTaxSubtotal) {
        this.includingTaxSubtotal = includingTaxSubtotal;
    }

    public String getIncotermUid() {
        return incotermUid;
    }

    public void setIncotermUid(String incotermUid) {
        this.incotermUid = incotermUid;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    /**
     * Named isIsDate because the field itself is called isDate. JavaBeans introspection strips the
     * first is and derives the property name isDate from it.
     */
    public boolean isIsDate() {
        return isDate;
    }

    public void setIsDate(boolean isDate) {
        this.isDate = isDate;
    }

    /**
     * Same doubled prefix as isIsDate, for the isShowToVendor field. It returns the primitive,
     * which is false by default.
     */
    public boolean isIsShowToVendor() {
        return isShowToVendor;
    }

    public void setIsShowToVendor(boolean isShowToVendor) {
        this.isShowToVendor = isShowToVendor;
    }

    /**
     * Returns a String, not a boolean. Callers testing it should compare text, e.g.
     * "true".equals(value), which also returns false for null without throwing.
     */
    public String getIsVendorConfirmed() {
        return isVendorConfirmed;
    }

    public void setIsVendorConfirmed(String isVendorConfirmed) {
        this.isVendorConfirmed = isVendorConfirmed;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedByCode() {
        return lastModifiedByCode;
    }

    public void setLastModifiedByCode(String lastModifiedByCode) {
        this.lastModifiedByCode = lastModifiedByCode;
    }

    public String getLastModifiedByUid() {
        return lastModifiedByUid;
    }

    public void setLastModifiedByUid(String lastModifiedByUid) {
        this.lastModifiedByUid = lastModifiedByUid;
    }

    public String getLastModifiedDatetime() {
        return lastModifiedDatetime;
    }

    public void setLastModifiedDatetime(String lastModifiedDatetime) {
        this.lastModifiedDatetime = lastModifiedDatetime;
    }

    public String getMakeMethod() {
        return makeMethod;
    }

    public void setMakeMethod(String makeMethod) {
        this.makeMethod = makeMethod;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getModeOfOperation() {
        return modeOfOperation;
    }

    public void setModeOfOperation(String modeOfOperation) {
        this.modeOfOperation = modeOfOperation;
    }

    public int getNoTaxSubtotal() {
        return noTaxSubtotal;
    }

    public void setNoTaxSubtotal(int noTaxSubtotal) {
        this.noTaxSubtotal = noTaxSubtotal;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }

    public String getPaymentTermName() {
        return paymentTermName;
    }

    public void setPaymentTermName(String paymentTermName) {
        this.paymentTermName = paymentTermName;
    }

    public String getPaymentTermUid() {
        return paymentTermUid;
    }

    public void setPaymentTermUid(String paymentTermUid) {
        this.paymentTermUid = paymentTermUid;
    }

    public String getPlanOrderStatusUid() {
        return planOrderStatusUid;
    }

    public void setPlanOrderStatusUid(String planOrderStatusUid) {
        this.planOrderStatusUid = planOrderStatusUid;
    }

    public String getPoDid() {
        return poDid;
    }

    public void setPoDid(String poDid) {
        this.poDid = poDid;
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

    public String getProcurementPlanOrder() {
        return procurementPlanOrder;
    }

    public void setProcurementPlanOrder(String procurementPlanOrder) {
        this.procurementPlanOrder = procurementPlanOrder;
    }

    public int getProcurementProgress() {
        return procurementProgress;
    }

    /**
     * Stores the value without any bounds check, so negative numbers are kept.
     */
    public void setProcurementProgress(int procurementProgress) {
        this.procurementProgress = procurementProgress;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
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

    public int getReceiptQty() {
        return receiptQty;
    }

    public void setReceiptQty(int receiptQty) {
        this.receiptQty = receiptQty;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverContractor() {
        return receiverContractor;
    }

    public void setReceiverContractor(String receiverContractor) {
        this.receiverContractor = receiverContractor;
    }

    public String getReceiverDistrict() {
        return receiverDistrict;
    }

    public void setReceiverDistrict(String receiverDistrict) {
        this.receiverDistrict = receiverDistrict;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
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

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getReqDid() {
        return reqDid;
    }

    public void setReqDid(String reqDid) {
        this.reqDid = reqDid;
    }

    /**
     * Ordinary is-prefixed getter for a primitive boolean field, unlike isIsDate, whose field name
     * already starts with is.
     */
    public boolean isReviewRelease() {
        return reviewRelease;
    }

    public void setReviewRelease(boolean reviewRelease) {
        this.reviewRelease = reviewRelease;
    }

    public String getRootCategoryCode() {
        return rootCategoryCode;
    }

    public void setRootCategoryCode(String rootCategoryCode) {
        this.rootCategoryCode = rootCategoryCode;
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

    public String getSalesModel() {
        return salesModel;
    }

    public void setSalesModel(String salesModel) {
        this.salesModel = salesModel;
    }

    public String getSettlementMethod() {
        return settlementMethod;
    }

    public void setSettlementMethod(String settlementMethod) {
        this.settlementMethod = settlementMethod;
    }

    public String getSettlementTermName() {
        return settlementTermName;
    }

    public void setSettlementTermName(String settlementTermName) {
        this.settlementTermName = settlementTermName;
    }

    /**
     * Returns the primitive flag, which is false unless set.
     */
    public boolean isSettlementTermStatus() {
        return settlementTermStatus;
    }

    public void setSettlementTermStatus(boolean settlementTermStatus) {
        this.settlementTermStatus = settlementTermStatus;
    }

    public String getSettlementTermUid() {
        return settlementTermUid;
    }

    public void setSettlementTermUid(String settlementTermUid) {
        this.settlementTermUid = settlementTermUid;
    }

    public String getShipperOrganization() {
        return shipperOrganization;
    }

    public void setShipperOrganization(String shipperOrganization) {
        this.shipperOrganization = shipperOrganization;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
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

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreUid() {
        return storeUid;
    }

    public void setStoreUid(String storeUid) {
        this.storeUid = storeUid;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierContractor() {
        return supplierContractor;
    }

    public void setSupplierContractor(String supplierContractor) {
        this.supplierContractor = supplierContractor;
    }

    public String getSupplierEmail() {
        return supplierEmail;
    }

    public void setSupplierEmail(String supplierEmail) {
        this.supplierEmail = supplierEmail;
    }

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public void setSupplierMobile(String supplierMobile) {
        this.supplierMobile = supplierMobile;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierUid() {
        return supplierUid;
    }

    public void setSupplierUid(String supplierUid) {
        this.supplierUid = supplierUid;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    /**
     * Returns the stored total. It is not recomputed from details when called.
     */
    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseUid() {
        return warehouseUid;
    }

    public void setWarehouseUid(String warehouseUid) {
        this.warehouseUid = warehouseUid;
    }

    /**
     * Copies each argument into the field of the same name, with no validation and no defensive
     * copies of details or fileList. Many adjacent parameters share the String type, so swapping
     * two of them still compiles and silently stores values in the wrong fields. Calling named
     * setters on an object made by the no-argument constructor avoids that mix-up.
     */
    public PurUpdateBody(String acceptanceOrganization, String agreementCode, String agreementDid, int amount,
                         String businessPersonnel, String businessPersonnelEmail, String businessType,
                         String businessTypeDesc, String buyer, String buyerUid, String ccgUid,
                         String companyCodeCode, String companyCodeUid, String contractCode,
                         String createDateFrom, String createDateTo, String createdBy,
                         String createdByCode, String createdByUid, String createdDatetime,
                         String customerName, String datePlanned, String deliveryMethods,
                         List<PurUpdateItem> details, String distributionMethod, String documentType,
                         String documentTypeDesc, String effectiveTime, String expectedArrivalDate,
                         String expiryDate, List<String> fileList, String includingTaxAmount,
                         int includingTaxSubtotal, String incotermUid, String invalidDate,
                         boolean isDate, boolean isShowToVendor, String isVendorConfirmed,
                         String lastModifiedBy, String lastModifiedByCode, String lastModifiedByUid,
                         String lastModifiedDatetime, String makeMethod, String memo,
                         String modeOfOperation, int noTaxSubtotal, String orderTime,
                         String orderType, String organizationType, String paymentTermName,
                         String paymentTermUid, String planOrderStatusUid, String poDid,
                         String poStatus, String poStatusDesc, String procurementPlanOrder,
                         int procurementProgress, String publisher, String purchaseId,
                         String purchaseType, String purchaseTypeDesc, int receiptQty,
                         String receiverAddress, String receiverCity, String receiverContractor,
                         String receiverDistrict, String receiverEmail, String receiverMobile,
                         String receiverProvince, String reference01, String reference02,
                         String releaseDate, String reqDid, boolean reviewRelease,
                         String rootCategoryCode, String rootCategoryName, String rootCategoryUid,
                         String salesModel, String settlementMethod, String settlementTermName,
                         boolean settlementTermStatus, String settlementTermUid,
                         String shipperOrganization, String sourceCode, String sourceType,
                         String sourceTypeDesc, String status, String statusDesc,
                         String storeAddress, String storeName, String storeUid,
                         String supplierCode, String supplierContractor, String supplierEmail,
                         String supplierMobile, String supplierName, String supplierUid,
                         String termName, int totalQty, String warehouseAddress,
                         String warehouseName, String warehouseUid) {
        this.acceptanceOrganization = acceptanceOrganization;
        this.agreementCode = agreementCode;
        this.agreementDid = agreementDid;
        this.amount = amount;
        this.businessPersonnel = businessPersonnel;
        this.businessPersonnelEmail = businessPersonnelEmail;
        this.businessType = businessType;
        this.businessTypeDesc = businessTypeDesc;
        this.buyer = buyer;
        this.buyerUid = buyerUid;
        this.ccgUid = ccgUid;
        this.companyCodeCode = companyCodeCode;
        this.companyCodeUid = companyCodeUid;
        this.contractCode = contractCode;
        this.createDateFrom = createDateFrom;
        this.createDateTo = createDateTo;
        this.createdBy = createdBy;
        this.createdByCode = createdByCode;
        this.createdByUid = createdByUid;
        this.createdDatetime = createdDatetime;
        this.customerName = customerName;
        this.datePlanned = datePlanned;
        this.deliveryMethods = deliveryMethods;
        // The caller's list is stored by reference, so the object and the caller share one list.
        this.details = details;
        this.distributionMethod = distributionMethod;
        this.documentType = documentType;
        this.documentTypeDesc = documentTypeDesc;
        this.effectiveTime = effectiveTime;
        this.expectedArrivalDate = expectedArrivalDate;
        this.expiryDate = expiryDate;
        // Also stored by reference; later edits to the caller's list appear here.
        this.fileList = fileList;
        this.includingTaxAmount = includingTaxAmount;
        this.includingTaxSubtotal = includingTaxSubtotal;
        this.incotermUid = incotermUid;
        this.invalidDate = invalidDate;
        this.isDate = isDate;
        this.isShowToVendor = isShowToVendor;
        this.isVendorConfirmed = isVendorConfirmed;
        this.lastModifiedBy = lastModifiedBy;
        this.lastModifiedByCode = lastModifiedByCode;
        this.lastModifiedByUid = lastModifiedByUid;
        this.lastModifiedDatetime = lastModifiedDatetime;
        this.makeMethod = makeMethod;
        this.memo = memo;
        this.modeOfOperation = modeOfOperation;
        this.noTaxSubtotal = noTaxSubtotal;
        this.orderTime = orderTime;
        this.orderType = orderType;
        this.organizationType = organizationType;
        this.paymentTermName = paymentTermName;
        this.paymentTermUid = paymentTermUid;
        this.planOrderStatusUid = planOrderStatusUid;
        this.poDid = poDid;
        this.poStatus = poStatus;
        this.poStatusDesc = poStatusDesc;
        this.procurementPlanOrder = procurementPlanOrder;
        this.procurementProgress = procurementProgress;
        this.publisher = publisher;
        this.purchaseId = purchaseId;
        this.purchaseType = purchaseType;
        this.purchaseTypeDesc = purchaseTypeDesc;
        this.receiptQty = receiptQty;
        this.receiverAddress = receiverAddress;
        this.receiverCity = receiverCity;
        this.receiverContractor = receiverContractor;
        this.receiverDistrict = receiverDistrict;
        this.receiverEmail = receiverEmail;
        this.receiverMobile = receiverMobile;
        this.receiverProvince = receiverProvince;
        this.reference01 = reference01;
        this.reference02 = reference02;
        this.releaseDate = releaseDate;
        this.reqDid = reqDid;
        this.reviewRelease = reviewRelease;
        this.rootCategoryCode = rootCategoryCode;
        this.rootCategoryName = rootCategoryName;
        this.rootCategoryUid = rootCategoryUid;
        this.salesModel = salesModel;
        this.settlementMethod = settlementMethod;
        this.settlementTermName = settlementTermName;
        this.settlementTermStatus = settlementTermStatus;
        this.settlementTermUid = settlementTermUid;
        this.shipperOrganization = shipperOrganization;
        this.sourceCode = sourceCode;
        this.sourceType = sourceType;
        this.sourceTypeDesc = sourceTypeDesc;
        this.status = status;
        this.statusDesc = statusDesc;
        this.storeAddress = storeAddress;
        this.storeName = storeName;
        this.storeUid = storeUid;
        this.supplierCode = supplierCode;
        this.supplierContractor = supplierContractor;
        this.supplierEmail = supplierEmail;
        this.supplierMobile = supplierMobile;
        this.supplierName = supplierName;
        this.supplierUid = supplierUid;
        this.termName = termName;
        this.totalQty = totalQty;
        this.warehouseAddress = warehouseAddress;
        this.warehouseName = warehouseName;
        this.warehouseUid = warehouseUid;
    }

    /**
     * Leaves every reference field null, every number 0 and every boolean false. Gson uses a
     * no-argument constructor when one exists, so keys absent from the JSON keep these defaults.
     */
    public PurUpdateBody() {
    }

    /**
     * One line of the document's details list. It is a static nested class, so it can be created
     * without an enclosing PurUpdateBody instance, and Gson builds one directly from each array
     * element. Several names repeat header fields (createdBy, poDid, includingTaxSubtotal,
     * noTaxSubtotal, salesModel), but these hold separate per-line values, not links to the
     * header.
     */
    public static class PurUpdateItem {
        /**
         * amountTaxed and amountUntax are ints, so fractional money values in the JSON make
         * parsing fail. Neither is computed from price, count or tax in this class.
         */
        @SerializedName("amountTaxed")
        private int amountTaxed;
        @SerializedName("amountUntax")
        private int amountUntax;
        /**
         * Date kept as a raw string, with no parsing or format check.
         */
        @SerializedName("bindingDate")
        private String bindingDate;
        /**
         * brandName and brandUid describe the item's brand. supplierBrandName and supplierBrandUid
         * further down are separate fields with no mapping between the two pairs.
         */
        @SerializedName("brandName")
        private String brandName;
        @SerializedName("brandUid")
        private String brandUid;
        /**
         * The JSON key is matched exactly as categoriesName. It pairs with categoryCode and
         * categoryUid, but nothing here keeps the three consistent.
         */
        @SerializedName("categoriesName")
        private String categoriesName;
        @SerializedName("categoryCode")
        private String categoryCode;
        @SerializedName("categoryUid")
        private String categoryUid;
        /**
         * One of three name fields on the item, alongside itemName and itemDisplayName. None of
         * them is filled from another.
         */
        @SerializedName("chineseName")
        private String chineseName;
        @SerializedName("comment")
        private String comment;
        /**
         * count is independent of expectedQty, minQty and receivedQty. This class keeps each as
         * given and checks no relation between them, so receivedQty may exceed count.
         */
        @SerializedName("count")
        private int count;
        @SerializedName("createdBy")
        private String createdBy;
        @SerializedName("createdByCode")
        private String createdByCode;
        @SerializedName("createdByUid")
        private String createdByUid;
        @SerializedName("createdDatetime")
        private String createdDatetime;
        /**
         * Kept as a String, so leading zeros survive. An int or long would turn "0123" into 123.
         */
        @SerializedName("ean")
        private String ean;
        /**
         * expectedMinUomQty and expectedQty are separate ints, and no conversion through packQty
         * or minUomQty is applied here. For example, expectedQty 2 with packQty 12 does not set
         * expectedMinUomQty to 24.
         */
        @SerializedName("expectedMinUomQty")
        private int expectedMinUomQty;
        @SerializedName("expectedQty")
        private int expectedQty;
        @SerializedName("giftRemark")
        private String giftRemark;
        @SerializedName("image01")
        private String image01;
        /**
         * Per-line subtotal. The header's includingTaxSubtotal is not computed as a sum of these.
         */
        @SerializedName("includingTaxSubtotal")
        private int includingTaxSubtotal;
        /**
         * includingVatPrice and notVatPrice are ints while tax is a double. Nothing here derives
         * one price from the other and the tax value, so callers must keep all three consistent.
         */
        @SerializedName("includingVatPrice")
        private int includingVatPrice;
        /**
         * inventory and onhandQty are separate ints. Neither is copied to the other.
         */
        @SerializedName("inventory")
        private int inventory;
        /**
         * isGift and isIncludePrice are primitive booleans that default to false. giftRemark is a
         * separate string and is not cleared when isGift is false.
         */
        @SerializedName("isGift")
        private boolean isGift;
        @SerializedName("isIncludePrice")
        private boolean isIncludePrice;
        @SerializedName("itemCode")
        private String itemCode;
        @SerializedName("itemDisplayName")
        private String itemDisplayName;
        @SerializedName("itemName")
        private String itemName;
        @SerializedName("itemStatusName")
        private String itemStatusName;
        @SerializedName("itemStatusUid")
        private String itemStatusUid;
        @SerializedName("itemUid")
        private String itemUid;
        @SerializedName("lastModifiedBy")
        private String lastModifiedBy;
        @SerializedName("lastModifiedByCode")
        private String lastModifiedByCode;
        @SerializedName("lastModifiedByUid")
        private String lastModifiedByUid;
        @SerializedName("lastModifiedDatetime")
        private String lastModifiedDatetime;
        /**
         * A String, so sorting lines by it orders them as text: "10" comes before "9". Numeric
         * ordering needs Integer.parseInt, which throws NumberFormatException on null or non-digit
         * text.
         */
        @SerializedName("lineNumber")
        private String lineNumber;
        @SerializedName("minQty")
        private int minQty;
        /**
         * The minUom, packageUom, purchaseUom and plain uom fields are four separate unit
         * descriptions, each an identifier plus text. No conversion between these units exists in
         * this class.
         */
        @SerializedName("minUomDesc")
        private String minUomDesc;
        @SerializedName("minUomName")
        private String minUomName;
        @SerializedName("minUomQty")
        private int minUomQty;
        @SerializedName("minUomUid")
        private String minUomUid;
        /**
         * Stored as a String, so units or decimal text are kept as supplied and never parsed.
         */
        @SerializedName("netVolume")
        private String netVolume;
        @SerializedName("noTaxSubtotal")
        private int noTaxSubtotal;
        @SerializedName("notVatPrice")
        private int notVatPrice;
        @SerializedName("onhandQty")
        private int onhandQty;
        /**
         * No check against zero, and 0 is also its default. Code that divides by packQty must
         * guard against a 0 value.
         */
        @SerializedName("packQty")
        private int packQty;
        @SerializedName("packageUomDesc")
        private String packageUomDesc;
        @SerializedName("packageUomUid")
        private String packageUomUid;
        /**
         * poDetailUid identifies the line and poDid repeats the header-level key. Neither is set
         * from the enclosing header.
         */
        @SerializedName("poDetailUid")
        private String poDetailUid;
        @SerializedName("poDid")
        private String poDid;
        /**
         * int price, so a fractional price in the JSON fails to parse, by the int rule noted on
         * the header totals.
         */
        @SerializedName("price")
        private int price;
        @SerializedName("purchaseUomDesc")
        private String purchaseUomDesc;
        @SerializedName("purchaseUomUid")
        private String purchaseUomUid;
        @SerializedName("receivedQty")
        private int receivedQty;
        /**
         * reorderMinQty and reorderMaxQty are not checked against each other; a min of 10 with a
         * max of 5 is stored as given.
         */
        @SerializedName("reorderMaxQty")
        private int reorderMaxQty;
        @SerializedName("reorderMinQty")
        private int reorderMinQty;
        @SerializedName("salesModel")
        private String salesModel;
        @SerializedName("salesModelName")
        private String salesModelName;
        @SerializedName("supplierBrandName")
        private String supplierBrandName;
        @SerializedName("supplierBrandUid")
        private String supplierBrandUid;
        /**
         * The supplier item fields (code, image, name, identifier) mirror the item's own fields.
         * They are stored independently, with no lookup between the two sets.
         */
        @SerializedName("supplierItemCode")
        private String supplierItemCode;
        @SerializedName("supplierItemImage")
        private String supplierItemImage;
        @SerializedName("supplierItemName")
        private String supplierItemName;
        @SerializedName("supplierItemUid")
        private String supplierItemUid;
        /**
         * Supplier unit fields sit beside the item's minUom and packageUom fields. No mapping
         * between the two sets is kept here.
         */
        @SerializedName("supplierMinUomDesc")
        private String supplierMinUomDesc;
        @SerializedName("supplierMinUomUid")
        private String supplierMinUomUid;
        @SerializedName("supplierPackageUomDesc")
        private String supplierPackageUomDesc;
        @SerializedName("supplierPackageUomUid")
        private String supplierPackageUomUid;
        /**
         * The only floating-point field of the item, so Gson accepts fractional numbers here. NaN
         * or infinity set through setTax make Gson serialisation throw unless special
         * floating-point values are enabled.
         */
        @SerializedName("tax")
        private double tax;
        @SerializedName("taxName")
        private String taxName;
        @SerializedName("taxUid")
        private String taxUid;
        /**
         * Base unit name and identifier. They are independent of the purchase, package and minimum
         * unit fields above.
         */
        @SerializedName("uomName")
        private String uomName;
        @SerializedName("uomUid")
        private String uomUid;

        /**
         * Item accessors follow the header's pattern: plain reads and writes with no checks, and
         * nulls are kept as given.
         */
        public int getAmountTaxed() {
            return amountTaxed;
        }

        public void setAmountTaxed(int amountTaxed) {
            this.amountTaxed = amountTaxed;
        }

        public int getAmountUntax() {
            return amountUntax;
        }

        public void setAmountUntax(int amountUntax) {
            this.amountUntax = amountUntax;
        }

        public String getBindingDate() {
            return bindingDate;
        }

        public void setBindingDate(String bindingDate) {
            this.bindingDate = bindingDate;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandUid() {
            return brandUid;
        }

        public void setBrandUid(String brandUid) {
            this.brandUid = brandUid;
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

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreatedByCode() {
            return createdByCode;
        }

        public void setCreatedByCode(String createdByCode) {
            this.createdByCode = createdByCode;
        }

        public String getCreatedByUid() {
            return createdByUid;
        }

        public void setCreatedByUid(String createdByUid) {
            this.createdByUid = createdByUid;
        }

        public String getCreatedDatetime() {
            return createdDatetime;
        }

        public void setCreatedDatetime(String createdDatetime) {
            this.createdDatetime = createdDatetime;
        }

        /**
         * Returns the text as stored, leading zeros included.
         */
        public String getEan() {
            return ean;
        }

        public void setEan(String ean) {
            this.ean = ean;
        }

        public int getExpectedMinUomQty() {
            return expectedMinUomQty;
        }

        public void setExpectedMinUomQty(int expectedMinUomQty) {
            this.expectedMinUomQty = expectedMinUomQty;
        }

        public int getExpectedQty() {
            return expectedQty;
        }

        public void setExpectedQty(int expectedQty) {
            this.expectedQty = expectedQty;
        }

        public String getGiftRemark() {
            return giftRemark;
        }

        public void setGiftRemark(String giftRemark) {
            this.giftRemark = giftRemark;
        }

        public String getImage01() {
            return image01;
        }

        public void setImage01(String image01) {
            this.image01 = image01;
        }

        public int getIncludingTaxSubtotal() {
            return includingTaxSubtotal;
        }

        public void setIncludingTaxSubtotal(int includingTaxSubtotal) {
            this.includingTaxSubtotal = includingTaxSubtotal;
        }

        public int getIncludingVatPrice() {
            return includingVatPrice;
        }

        public void setIncludingVatPrice(int includingVatPrice) {
            this.includingVatPrice = includingVatPrice;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        /**
         * Doubled prefix because the field is named isGift. Gson uses the field, not this getter,
         * for the JSON key.
         */
        public boolean isIsGift() {
            return isGift;
        }

        public void setIsGift(boolean isGift) {
            this.isGift = isGift;
        }

        /**
         * Same doubled prefix for the isIncludePrice field. It returns false unless a value was
         * set.
         */
        public boolean isIsIncludePrice() {
            return isIncludePrice;
        }

        public void setIsIncludePrice(boolean isIncludePrice) {
            this.isIncludePrice = isIncludePrice;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemDisplayName() {
            return itemDisplayName;
        }

        public void setItemDisplayName(String itemDisplayName) {
            this.itemDisplayName = itemDisplayName;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemStatusName() {
            return itemStatusName;
        }

        public void setItemStatusName(String itemStatusName) {
            this.itemStatusName = itemStatusName;
        }

        public String getItemStatusUid() {
            return itemStatusUid;
        }

        public void setItemStatusUid(String itemStatusUid) {
            this.itemStatusUid = itemStatusUid;
        }

        public String getItemUid() {
            return itemUid;
        }

        public void setItemUid(String itemUid) {
            this.itemUid = itemUid;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getLastModifiedByCode() {
            return lastModifiedByCode;
        }

        public void setLastModifiedByCode(String lastModifiedByCode) {
            this.lastModifiedByCode = lastModifiedByCode;
        }

        public String getLastModifiedByUid() {
            return lastModifiedByUid;
        }

        public void setLastModifiedByUid(String lastModifiedByUid) {
            this.lastModifiedByUid = lastModifiedByUid;
        }

        public String getLastModifiedDatetime() {
            return lastModifiedDatetime;
        }

        public void setLastModifiedDatetime(String lastModifiedDatetime) {
            this.lastModifiedDatetime = lastModifiedDatetime;
        }

        /**
         * Returns text. Compare line numbers numerically only after parsing them.
         */
        public String getLineNumber() {
            return lineNumber;
        }

        public void setLineNumber(String lineNumber) {
            this.lineNumber = lineNumber;
        }

        public int getMinQty() {
            return minQty;
        }

        public void setMinQty(int minQty) {
            this.minQty = minQty;
        }

        public String getMinUomDesc() {
            return minUomDesc;
        }

        public void setMinUomDesc(String minUomDesc) {
            this.minUomDesc = minUomDesc;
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

        public String getMinUomUid() {
            return minUomUid;
        }

        public void setMinUomUid(String minUomUid) {
            this.minUomUid = minUomUid;
        }

        public String getNetVolume() {
            return netVolume;
        }

        public void setNetVolume(String netVolume) {
            this.netVolume = netVolume;
        }

        public int getNoTaxSubtotal() {
            return noTaxSubtotal;
        }

        public void setNoTaxSubtotal(int noTaxSubtotal) {
            this.noTaxSubtotal = noTaxSubtotal;
        }

        public int getNotVatPrice() {
            return notVatPrice;
        }

        public void setNotVatPrice(int notVatPrice) {
            this.notVatPrice = notVatPrice;
        }

        public int getOnhandQty() {
            return onhandQty;
        }

        public void setOnhandQty(int onhandQty) {
            this.onhandQty = onhandQty;
        }

        /**
         * May return 0, the default when the key is absent or never set.
         */
        public int getPackQty() {
            return packQty;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public String getPackageUomDesc() {
            return packageUomDesc;
        }

        public void setPackageUomDesc(String packageUomDesc) {
            this.packageUomDesc = packageUomDesc;
        }

        public String getPackageUomUid() {
            return packageUomUid;
        }

        public void setPackageUomUid(String packageUomUid) {
            this.packageUomUid = packageUomUid;
        }

        public String getPoDetailUid() {
            return poDetailUid;
        }

        public void setPoDetailUid(String poDetailUid) {
            this.poDetailUid = poDetailUid;
        }

        public String getPoDid() {
            return poDid;
        }

        public void setPoDid(String poDid) {
            this.poDid = poDid;
        }

        /**
         * Returns the int price with no tax applied or derived.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getPurchaseUomDesc() {
            return purchaseUomDesc;
        }

        public void setPurchaseUomDesc(String purchaseUomDesc) {
            this.purchaseUomDesc = purchaseUomDesc;
        }

        public String getPurchaseUomUid() {
            return purchaseUomUid;
        }

        public void setPurchaseUomUid(String purchaseUomUid) {
            this.purchaseUomUid = purchaseUomUid;
        }

        public int getReceivedQty() {
            return receivedQty;
        }

        public void setReceivedQty(int receivedQty) {
            this.receivedQty = receivedQty;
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

        public String getSupplierItemCode() {
            return supplierItemCode;
        }

        public void setSupplierItemCode(String supplierItemCode) {
            this.supplierItemCode = supplierItemCode;
        }

        public String getSupplierItemImage() {
            return supplierItemImage;
        }

        public void setSupplierItemImage(String supplierItemImage) {
            this.supplierItemImage = supplierItemImage;
        }

        public String getSupplierItemName() {
            return supplierItemName;
        }

        public void setSupplierItemName(String supplierItemName) {
            this.supplierItemName = supplierItemName;
        }

        public String getSupplierItemUid() {
            return supplierItemUid;
        }

        public void setSupplierItemUid(String supplierItemUid) {
            this.supplierItemUid = supplierItemUid;
        }

        public String getSupplierMinUomDesc() {
            return supplierMinUomDesc;
        }

        public void setSupplierMinUomDesc(String supplierMinUomDesc) {
            this.supplierMinUomDesc = supplierMinUomDesc;
        }

        public String getSupplierMinUomUid() {
            return supplierMinUomUid;
        }

        public void setSupplierMinUomUid(String supplierMinUomUid) {
            this.supplierMinUomUid = supplierMinUomUid;
        }

        public String getSupplierPackageUomDesc() {
            return supplierPackageUomDesc;
        }

        public void setSupplierPackageUomDesc(String supplierPackageUomDesc) {
            this.supplierPackageUomDesc = supplierPackageUomDesc;
        }

        public String getSupplierPackageUomUid() {
            return supplierPackageUomUid;
        }

        public void setSupplierPackageUomUid(String supplierPackageUomUid) {
            this.supplierPackageUomUid = supplierPackageUomUid;
        }

        /**
         * Returns the raw double as stored; no rounding is applied.
         */
        public double getTax() {
            return tax;
        }

        public void setTax(double tax) {
            this.tax = tax;
        }

        public String getTaxName() {
            return taxName;
        }

        public void setTaxName(String taxName) {
            this.taxName = taxName;
        }

        public String getTaxUid() {
            return taxUid;
        }

        public void setTaxUid(String taxUid) {
            this.taxUid = taxUid;
        }

        public String getUomName() {
            return uomName;
        }

        public void setUomName(String uomName) {
            this.uomName = uomName;
        }

        public String getUomUid() {
            return uomUid;
        }

        public void setUomUid(String uomUid) {
            this.uomUid = uomUid;
        }

        /**
         * Copies each argument into the field of the same name, with no validation. Long runs of
         * same-typed parameters, for example the String and int groups, compile silently when two
         * are swapped. Using setters on an object from the no-argument constructor makes each
         * assignment explicit.
         */
        public PurUpdateItem(int amountTaxed, int amountUntax, String bindingDate,
                             String brandName, String brandUid, String categoriesName,
                             String categoryCode, String categoryUid, String chineseName,
                             String comment, int count, String createdBy, String createdByCode,
                             String createdByUid, String createdDatetime, String ean,
                             int expectedMinUomQty, int expectedQty, String giftRemark,
                             String image01, int includingTaxSubtotal, int includingVatPrice,
                             int inventory, boolean isGift, boolean isIncludePrice, String itemCode,
                             String itemDisplayName, String itemName, String itemStatusName,
                             String itemStatusUid, String itemUid, String lastModifiedBy,
                             String lastModifiedByCode, String lastModifiedByUid,
                             String lastModifiedDatetime, String lineNumber, int minQty,
                             String minUomDesc, String minUomName, int minUomQty, String minUomUid,
                             String netVolume, int noTaxSubtotal, int notVatPrice, int onhandQty,
                             int packQty, String packageUomDesc, String packageUomUid,
                             String poDetailUid, String poDid, int price, String purchaseUomDesc,
                             String purchaseUomUid, int receivedQty, int reorderMaxQty,
                             int reorderMinQty, String salesModel, String salesModelName,
                             String supplierBrandName, String supplierBrandUid,
                             String supplierItemCode, String supplierItemImage,
                             String supplierItemName, String supplierItemUid,
                             String supplierMinUomDesc, String supplierMinUomUid,
                             String supplierPackageUomDesc, String supplierPackageUomUid, double tax,
                             String taxName, String taxUid, String uomName, String uomUid) {
            this.amountTaxed = amountTaxed;
            this.amountUntax = amountUntax;
            this.bindingDate = bindingDate;
            this.brandName = brandName;
            this.brandUid = brandUid;
            this.categoriesName = categoriesName;
            this.categoryCode = categoryCode;
            this.categoryUid = categoryUid;
            this.chineseName = chineseName;
            this.comment = comment;
            this.count = count;
            this.createdBy = createdBy;
            this.createdByCode = createdByCode;
            this.createdByUid = createdByUid;
            this.createdDatetime = createdDatetime;
            this.ean = ean;
            this.expectedMinUomQty = expectedMinUomQty;
            this.expectedQty = expectedQty;
            this.giftRemark = giftRemark;
            this.image01 = image01;
            this.includingTaxSubtotal = includingTaxSubtotal;
            this.includingVatPrice = includingVatPrice;
            this.inventory = inventory;
            this.isGift = isGift;
            this.isIncludePrice = isIncludePrice;
            this.itemCode = itemCode;
            this.itemDisplayName = itemDisplayName;
            this.itemName = itemName;
            this.itemStatusName = itemStatusName;
            this.itemStatusUid = itemStatusUid;
            this.itemUid = itemUid;
            this.lastModifiedBy = lastModifiedBy;
            this.lastModifiedByCode = lastModifiedByCode;
            this.lastModifiedByUid = lastModifiedByUid;
            this.lastModifiedDatetime = lastModifiedDatetime;
            this.lineNumber = lineNumber;
            this.minQty = minQty;
            this.minUomDesc = minUomDesc;
            this.minUomName = minUomName;
            this.minUomQty = minUomQty;
            this.minUomUid = minUomUid;
            this.netVolume = netVolume;
            this.noTaxSubtotal = noTaxSubtotal;
            this.notVatPrice = notVatPrice;
            this.onhandQty = onhandQty;
            this.packQty = packQty;
            this.packageUomDesc = packageUomDesc;
            this.packageUomUid = packageUomUid;
            this.poDetailUid = poDetailUid;
            this.poDid = poDid;
            this.price = price;
            this.purchaseUomDesc = purchaseUomDesc;
            this.purchaseUomUid = purchaseUomUid;
            this.receivedQty = receivedQty;
            this.reorderMaxQty = reorderMaxQty;
            this.reorderMinQty = reorderMinQty;
            this.salesModel = salesModel;
            this.salesModelName = salesModelName;
            this.supplierBrandName = supplierBrandName;
            this.supplierBrandUid = supplierBrandUid;
            this.supplierItemCode = supplierItemCode;
            this.supplierItemImage = supplierItemImage;
            this.supplierItemName = supplierItemName;
            this.supplierItemUid = supplierItemUid;
            this.supplierMinUomDesc = supplierMinUomDesc;
            this.supplierMinUomUid = supplierMinUomUid;
            this.supplierPackageUomDesc = supplierPackageUomDesc;
            this.supplierPackageUomUid = supplierPackageUomUid;
            this.tax = tax;
            this.taxName = taxName;
            this.taxUid = taxUid;
            this.uomName = uomName;
            this.uomUid = uomUid;
        }

        /**
         * Leaves strings null, numbers 0 and booleans false. Gson calls it for each element of
         * details, so keys missing from an element keep these defaults.
         */
        public PurUpdateItem() {
        }
    }
}
