/*
 * Declares the app's HTTP API as a Retrofit interface and builds the client that calls it.
 * create() reads the host setting through HOST and BASE_URL, builds an OkHttpClient with
 * ten-second timeouts and an InterceptorEx, and asks Retrofit for a proxy whose methods each map
 * to one relative path under the smartapi base. Objects passed as @Body are sent as JSON through
 * Gson, while every reply comes back as a raw ResponseBody, so callers decode it themselves. Most
 * methods return a Call that the caller must enqueue or execute; picDownload alone returns an
 * Observable through the RxJava 2 adapter.
 */
package ink.aizs.apps.gqhl.db.remote

import ink.aizs.apps.gqhl.db.bean.my.LoginBody
import ink.aizs.apps.gqhl.db.bean.my.LoginRequest
import ink.aizs.apps.gqhl.db.bean.my.RegisterBody
import ink.aizs.apps.gqhl.db.bean.my.WxLoginBody
import ink.aizs.apps.gqhl.db.bean.work.logistics.InSave
import ink.aizs.apps.gqhl.db.bean.work.logistics.OutSave
import ink.aizs.apps.gqhl.db.bean.work.logistics.delivered.DeliveredRequest
import ink.aizs.apps.gqhl.db.bean.work.logistics.inventory.InventoryEntryBody
import ink.aizs.apps.gqhl.db.bean.work.purchase.PurPublishBody
import ink.aizs.apps.gqhl.db.bean.work.purchase.PurchaseAddBean
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmDetailKtData
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesDetailKtData
import ink.aizs.apps.gqhl.db.kt.pur.PurDetailKtData

import io.reactivex.Observable

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiStore {

    /**
     * The URL values are computed getters, not stored fields, so every access reads the
     * "gqhl.host" system property again. A property set before create() runs takes effect, while
     * an ApiStore that was already built keeps the base it was given. VIEW_PREVIEW is the only
     * value here that is visible outside the companion. It is built from the same HOST read, so it
     * follows the setting too.
     */
    companion object {

        /**
         * The backend's host, a setting (system property "gqhl.host") whose default is the
         * production host.
         */
        private val HOST get() = System.getProperty("gqhl.host", "https://api.app-backend.example/")

        private val BASE_URL get() = HOST + "prod/prod/smartapi/"

        /**
         * This absolute prefix is on the same host as BASE_URL but sits under
         * "api/filecenter/file/" rather than "smartapi/", so it is not reached through the
         * Retrofit base.
         */
        val VIEW_PREVIEW get() = HOST + "prod/prod/api/filecenter/file/"

        /**
         * Nothing is cached here. Each call builds a new OkHttpClient and a new Retrofit, so every
         * returned ApiStore has its own connection pool and dispatcher, and two instances made one
         * after the other share neither. Keeping one instance lets all its requests reuse
         * connections to the host. The host setting is read once per call, through BASE_URL.
         */
        fun create(): ApiStore {
            // Each of the three timeouts is ten seconds and applies separately: to connecting, to
            // the gaps between reads of the response, and to writing the request body. Going past
            // any one fails the call with a SocketTimeoutException, an IOException, which a Call
            // reports through onFailure or which execute() throws. InterceptorEx is added as an
            // application interceptor. It therefore runs once for each call, before OkHttp's own
            // redirect and retry handling, and sees every request made through this interface,
            // including picDownload's absolute URLs.
            val client = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(InterceptorEx())
                    .build()
            // GsonConverterFactory turns every @Body argument into JSON. A data class becomes an
            // object, a List<String> becomes an array, and the plain String taken by
            // crmArchivesDisable and crmArchivesEnable becomes a quoted JSON string literal. All
            // replies are declared as ResponseBody, so Retrofit's built-in handling returns them
            // unconverted and Gson never reads them. RxJava2CallAdapterFactory is needed only for
            // picDownload's Observable. The adapter made by create() is synchronous, so the
            // request runs on whichever thread subscribes unless the caller adds subscribeOn.
            val retrofit = Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            // Returns a dynamic proxy. Retrofit parses a method's annotations the first time that
            // method is invoked, so a malformed path or a bad pairing of parameters shows up as an
            // exception at that call, not here. Each Call from the proxy can be used only once:
            // executing or enqueuing it a second time throws IllegalStateException, and clone()
            // gives a fresh one. Because picDownload is marked @Streaming, its body is not
            // buffered into memory, so the subscriber must read it and then close it.
            return retrofit.create(ApiStore::class.java)
        }
    }

    /**********我的*****************************************************************************************************************************/

    //密码登录
    @POST("sso/click/login/passwordLogin")
    fun login(@Body request: LoginRequest): Call<ResponseBody>

    //获取验证码
    @POST("sso/click/login/Retrieve")
    fun getPasscode(@Body request: LoginBody): Call<ResponseBody>

    //验证码登录
    @POST("sso/click/login/smsLogin")
    fun loginCode(@Body request: RegisterBody): Call<ResponseBody>

    //验证码注册
    @POST("sso/click/login/smsRegister")
    fun register(@Body request: RegisterBody): Call<ResponseBody>

    //微信登录
    @POST("sso/wechat/authorization")
    fun weChatLogin(@Body request: WxLoginBody): Call<ResponseBody>

    //登出
    @POST("sso/user/logout")
    fun logout(): Call<ResponseBody>

    //免密登录
    @POST("sso/user/validate")
    fun validate(): Call<ResponseBody>

    //修改密码
    @POST("sso/click/login")
    fun rePassword(@Body request: RegisterBody): Call<ResponseBody>

    //获取用户信息
    @POST("sso/click/login/getRefreshUser")
    fun userInfo(): Call<ResponseBody>

    //获取版本信息
    @GET("usercenter/application/getApplicationVersion/gqhl/android")
    fun versionCheck(): Call<ResponseBody>

    /************我的--------数据*******************************************************************************************************************/

    //获取柱状图数据
    @GET("datacenter/dataCenter/proportion")
    fun proportion(): Call<ResponseBody>

    /************图片下载*******************************************************************************************************************/

    //文件下载
    @Streaming
    @GET
    fun picDownload(@Url url: String): Observable<ResponseBody>

    //图片或者PDF上传
    @Multipart
    @POST("imageserver/img/upload")
    fun upload(@Part partList: List<MultipartBody.Part>): Call<ResponseBody>

    /************业务公告*******************************************************************************************************************/

    //获取待处理数量
    @GET("oms/pc/order/pending/business")
    fun business(): Call<ResponseBody>

    /************SKU*******************************************************************************************************************/

    //获取SKU详情
    @GET("mdm/pim/sku/itemsCode/{itemsCode}")
    fun skuDetail(@Path("itemsCode") itemsCode: String): Call<ResponseBody>

    /************供应商档案*******************************************************************************************************************/

    //获取供应商档案列表
    @GET("bizpartymanagement/supplier/list/{index}")
    fun supplierArchives(@Path("index") index: Int, @QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //获取供应商档案详情
    @GET("bizpartymanagement/supplier/view/{code}")
    fun supplierArchivesDetail(@Path("code") code: String): Call<ResponseBody>

    //获取供应商营业执照信息
    @GET("bizpartymanagement/businessPartyCertificate/list/1")
    fun supplierArchivesZZXX(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //停用
    @POST("bizpartymanagement/disable")
    fun supplierArchivesDisable(@Body request: List<String>): Call<ResponseBody>

    //启用
    @POST("bizpartymanagement/enable")
    fun supplierArchivesEnable(@Body request: List<String>): Call<ResponseBody>

    //获取供应商联系人
    @GET("bizpartymanagement/party/contract/view/{id}")
    fun supplierArchivesLXR(@Path("id") id: String): Call<ResponseBody>

    //获取供应商商标信息
    @GET("bizpartymanagement/enterpriseTrademark/queryList")
    fun supplierArchivesSBXX(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //获取供应商股东信息
    @GET("bizpartymanagement/enterpriseShareholder/queryList")
    fun supplierArchivesGD(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //获取供应商专利信息
    @GET("bizpartymanagement/enterprisePatent/queryList")
    fun supplierArchivesZLXX(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //获取供应商关联二级供应商信息
    @GET("bizpartymanagement/getSecondSuppliers/{code}")
    fun supplierArchivesGYS(@Path("code") code: String): Call<ResponseBody>

    //获取供应商主要成员信息
    @GET("bizpartymanagement/enterpriseLeadingMember/queryList")
    fun supplierArchivesZY(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //获取供应商客户信息
    @GET("bizpartymanagement/businessCustomerInfo/queryList")
    fun supplierArchivesKH(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //获取供应商产品信息
    @GET("es/procurement/plan/items/power")
    fun supplierArchivesCP(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //删除供应商档案
    @POST("bizpartymanagement/supplier/delete/{id}")
    fun supplierArchivesDelete(@Path("id") id: String): Call<ResponseBody>

    //编辑供应商档案
    @PUT("bizpartymanagement/supplier/update")
    fun supplierArchivesUpdate(@Body request: SupplierArchivesDetailKtData): Call<ResponseBody>

    //新增供应商档案
    @POST("bizpartymanagement/addSupplier")
    fun supplierArchivesAdd(@Body request: SupplierArchivesDetailKtData): Call<ResponseBody>

    /************CRM档案*******************************************************************************************************************/

    //获取CRM档案列表
    @GET("customermanagement/mdmCustomer/list")
    fun crmArchives(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //获取CRM档案详情
    @GET("customermanagement/mdmCustomer/detail/{id}")
    fun crmArchivesDetail(@Path("id") id: String): Call<ResponseBody>

    //获取CRM结算信息
    @GET("customermanagement/mdmCustomerSettlement/detailByCustomerUid/{id}")
    fun crmArchivesDetailJS(@Path("id") id: String): Call<ResponseBody>

    //获取CRM链接信息
    @GET("bizpartymanagement/linkOpenConfig/getCustomerCode/openConfig/{id}")
    fun crmArchivesDetailLink(@Path("id") id: String): Call<ResponseBody>

    //获取CRM主要成员信息
    @GET("customermanagement/enterpriseLeadingMember/queryList")
    fun crmArchivesDetailZYCY(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //获取CRM证照信息
    @GET("customermanagement/mdmCustomerCertificate/list/{id}")
    fun crmArchivesDetailZZXX(@Path("id") id: String): Call<ResponseBody>

    //获取CRM商标信息
    @GET("customermanagement/enterpriseTrademark/queryList")
    fun crmArchivesDetailSBXX(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //获取CRM股东信息
    @GET("customermanagement/enterpriseShareholder/queryList")
    fun crmArchivesDetailGD(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //获取CRM专利信息
    @GET("customermanagement/enterprisePatent/queryList")
    fun crmArchivesDetailZLXX(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //停用
    @POST("bizpartymanagement/disable")
    fun crmArchivesDisable(@Body request: String): Call<ResponseBody>

    //启用
    @POST("bizpartymanagement/enable")
    fun crmArchivesEnable(@Body request: String): Call<ResponseBody>

    //删除CRM档案
    @POST("bizpartymanagement/supplier/delete/{id}")
    fun crmArchivesDelete(@Path("id") id: String): Call<ResponseBody>

    //修改CRM档案
    @PUT("customermanagement/mdmCustomer/updateMdmCustomer")
    fun crmArchivesUpdate(@Body request: CrmDetailKtData): Call<ResponseBody>

    //新增CRM档案
    @POST("customermanagement/company/customer/addEnterpriseCustomer")
    fun crmArchivesAdd(@Body request: CrmDetailKtData): Call<ResponseBody>

    /************到货通知*******************************************************************************************************************/

    //获取到货通知列表
    @GET("inbound/asn/query")
    fun arrivedOrder(@QueryMap map: HashMap<String, String>): Call<ResponseBody>

    //获取到货通知详情
    @GET("inbound/asn/detail/{id}")
    fun arrivedOrderDetail(@Path("id") id: String): Call<ResponseBody>

    //确认到货通知
    @POST("inbound/asn/confirm/{id}")
    fun arrivedOrderConfirm(@Path("id") id: String): Call<ResponseBody>

    //生成入库订单
    @POST("inbound/asn/submit/{id}")
    fun arrivedOrderSubmit(@Path("id") id: String): Call<ResponseBody>

    /************收货单*******************************************************************************************************************/

    //获取收货单列表
    @GET("inbound/lgsRepOrder/query/page")
    fun receiptOrder(@QueryMap map: HashMap<String, String>): Call<ResponseBody>

    //获取收货单详情
    @POST("inbound/lgsReceiptOrderHeader/1/1")
    fun receiptOrderDetail(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //收货单入库
    @POST("inbound/lgsReceiptOrderHeader/confirmReceipt")
    fun receiptOrderConfirm(@Body request: List<String>): Call<ResponseBody>

    //新增入库单
    @POST("inbound/lgsRepOrder/save/2")
    fun inSave(@Body request: InSave): Call<ResponseBody>

    //获取出库单列表
    @GET("outbound/shipment/getOutBills")
    fun outboundOrder(@QueryMap map: HashMap<String, String>): Call<ResponseBody>

    //新增出库单
    @POST("outbound/lgsShipment/saveAndsubmit")
    fun outSave(@Body request: OutSave): Call<ResponseBody>

    //获取出库单列表
    @GET("outbound/dn/query")
    fun outbound(@QueryMap map: HashMap<String, String>): Call<ResponseBody>

    //获取出库单详情
    @GET("outbound/dn/detail/{id}")
    fun outboundDetail(@Path("id") id: String): Call<ResponseBody>

    //出库单出库
    @POST("outbound/dn/submit/{id}")
    fun deliverOrderSubmit(@Path("id") id: String): Call<ResponseBody>

    /************订单管理*******************************************************************************************************************/

    //订单列表
    @GET("oms/pc/order/list")
    fun orderList(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //订单详情
    @GET("oms/pc/order/detail/{uid}")
    fun orderDetail(@Path("uid") uid: String): Call<ResponseBody>

    //删除订单
    @PUT("oms/pc/order/delete/{ids}")
    fun orderDelete(@Path("ids") uid: String): Call<ResponseBody>

    //订单发货
    @PUT("oms/pc/order/deliver/{ids}")
    fun orderDeliver(@Path("ids") uid: String): Call<ResponseBody>

    //订单发货完成
    @PUT("oms/pc/order/deliver/finish/{ids}")
    fun orderDeliverOrFinish(@Path("ids") ids: String): Call<ResponseBody>

    //确认退款
    @POST("oms/pc/order/confirm/refund/{ids}")
    fun orderRefund(@Path("ids") ids: String): Call<ResponseBody>

    //确认退货
    @POST("oms/pc/order/confirm/return/{ids}")
    fun orderReturn(@Path("ids") ids: String): Call<ResponseBody>

    /************订单*******************************************************************************************************************/

    //订单列表
    @GET("es/sale/order/page")
    fun saleOrder(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //订单详情
    @GET("es/sale/order/detail/{id}")
    fun saleOrderDetail(@Path("id") id: String): Call<ResponseBody>

    //确认订单
    @POST("es/sale/order/confirm/{id}")
    fun saleOrderConfirm(@Path("id") id: String): Call<ResponseBody>

    //日志
    @GET("es/accessLog/{id}")
    fun saleOrderLog(@Path("id") id: String): Call<ResponseBody>

    /************销售交付清单*******************************************************************************************************************/

    //销售交付清单列表
    @POST("es/Delivery/getDeliverys")
    fun saleJfqd(@QueryMap map: HashMap<String, String>, @Body request: DeliveredRequest): Call<ResponseBody>

    //交付清单详情
    @POST("es/Delivery/getDelivery/{id}")
    fun saleDeliveredDetail(@Path("id") id: String): Call<ResponseBody>

    /************应收单*******************************************************************************************************************/

    //获取应收单列表
    @GET("es/receivingReport/sale/receiptPage")
    fun saleYsd(@QueryMap map: HashMap<String, String>): Call<ResponseBody>

    //获取应收单详情
    @GET("es/receivingReport/queryList/{id}")
    fun ysdDetail(@Path("id") id: String, @QueryMap map: HashMap<String, String>): Call<ResponseBody>

    /************采购*******************************************************************************************************************/

    //采购
    @GET("es/procurement/plan/items/power")
    fun purchaseSku(@QueryMap map: HashMap<String, String>): Call<ResponseBody>

    //采购仓库
    @GET("usercenter/warehouse/query")
    fun purchaseWareHouse(@QueryMap map: HashMap<String, String>): Call<ResponseBody>

    //采购品类
    @GET("mdm/categories/PURCATALOG/categories")
    fun purchasePL(): Call<ResponseBody>

    //采购品类仓库
    @GET("dictionarycenter/baseCodeDetail/batchListByBaseCodeCode")
    fun purchasePS(@QueryMap map: HashMap<String, String>): Call<ResponseBody>

    //采购单
    @POST("es/reqPurchaseOrderHeader/page")
    fun purchaseOrder(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    //采购单详情
    @GET("es/reqPurchaseOrderHeader/getByPoDid/{id}")
    fun purchaseOrderDetail(@Path("id") id: String): Call<ResponseBody>

    //采购单审核
    @POST("es/reqPurchaseOrderHeader/pass/{id}")
    fun purchaseOrderPass(@Path("id") id: String): Call<ResponseBody>

    //采购单提交
    @POST("es/reqPurchaseOrderHeader/commit/{id}")
    fun purchaseOrderCommit(@Path("id") id: String): Call<ResponseBody>

    //采购单发布
    @POST("es/reqPurchaseOrderHeader/release")
    fun purchaseOrderPublic(@Body request: PurPublishBody): Call<ResponseBody>

    //采购应收单
    @GET("es/receivingReport/sale/purchase")
    fun purchaseYsd(@QueryMap map: HashMap<String, String>): Call<ResponseBody>

    //模版
    @GET("tempalte/list")
    fun template(@QueryMap map: HashMap<String, String>): Call<ResponseBody>

    //发送邮件
    @GET("es/reqPurchaseOrderHeader/mail/supplierTemplate/{id}")
    fun purchaseSendEmail(@Path("id") id: String): Call<ResponseBody>

    //采购日志
    @GET("es/accessLog/{id}")
    fun purchaseAccessLog(@Path("id") id: String): Call<ResponseBody>

    //采购结算
    @GET("es/contract/getDueTimeBySupplier/{id}")
    fun purchaseJS(@Path("id") id: String): Call<ResponseBody>

    //新增采购单
    @POST("es/reqPurchaseOrderHeader/savePurchase")
    fun purchaseAdd(@Body request: PurchaseAddBean): Call<ResponseBody>

    //编辑采购单
    @POST("es/reqPurchaseOrderHeader/updatePurchase")
    fun purchaseUpdate(@Body request: PurDetailKtData): Call<ResponseBody>

    /************字典*******************************************************************************************************************/

    //字典
    @GET("dictionarycenter/baseCode/list/1")
    fun dictionary(@QueryMap map: HashMap<String, Any>): Call<ResponseBody>

    @GET("dictionarycenter/baseCodeDetail/list/code/{code}")
    fun dictionaryCode(@Path("code") code: String): Call<ResponseBody>

    /************库存*******************************************************************************************************************/

    @POST("stock/inventory/query/item/lotkey")
    fun inventoryEntry(@Body request: InventoryEntryBody): Call<ResponseBody>

}
