/*
 * Creates or edits a customer archive record, assembling one CrmDetailKtData in body from this
 * form and from sub-screens that post values back over EventBus to the tag-matched subscribers.
 * onCreate registers for events, clears the shared upload url and, when a "tag" extra is present,
 * switches to edit mode and starts two independent loads: the full detail record and its
 * settlement. Save copies ImageUpload.url into the logo, checks the required texts and the
 * settlement label in screen order, then copies the form into body and posts it to the add or the
 * update endpoint. Events keep arriving until onDestroy unregisters.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.ansen.shape.AnsenFrameLayout
import com.ansen.shape.AnsenTextView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild
import ink.aizs.apps.gqhl.db.bean.work.master.custom.CrmDetailData
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmDetailKt
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmDetailKtData
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmSettlementKt
import ink.aizs.apps.gqhl.db.kt.master.crm.Settlement
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.my.LoginAct
import ink.aizs.apps.gqhl.ui.work.OptionConfigActivity
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import ink.aizs.apps.gqhl.widget.CoilEngine
import ink.aizs.apps.gqhl.widget.ImageLoader
import ink.aizs.apps.gqhl.widget.ImageUpload

import java.io.File

import okhttp3.ResponseBody

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CrmArchivesAddActivity : BaseActivity(), View.OnClickListener {
	/**
	 * Detail response of edit mode; only crmArchivesDetail assigns it, so the settlement and more
	 * buttons test isInitialized before reading it.
	 */
	private lateinit var bean: CrmDetailKt
	/**
	 * Taken from the "id" extra in edit mode; the outgoing record's customerUid comes from body,
	 * not from this field.
	 */
	private var customerUid: String = ""
	/**
	 * Picks add or update on save and the "已编辑"/"已添加" wording of the sub-screen labels.
	 */
	private var update = false
	// Create mode starts from a blank enterprise customer (the list shows enterprise customers);
	// edit mode replaces it with the loaded record.
	private var body: CrmDetailKtData = CrmDetailKtData("", 0, 0.0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, "", "", "", "", "", 0, "", "", 0,
			true, false, "", "", "", "", "", "", "", "", "", "", 0.0, "", 0.0, "", "", "", "", 0.0, "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			Settlement("", "", "", "", "", "", "", "", "", "", "", "", "", ""))
	/**
	 * The layout is set before any findViewById, and the EventBus registration comes before any
	 * sub-screen can be opened, so no posted value is missed.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.crm_archivers_add_act)
		EventBus.getDefault().register(this)
		// A url left by an upload on another screen is not this customer's logo.
		ImageUpload.url = ""
		// Any non-null "tag" means edit mode; the "id" extra must then exist, because the !! here
		// and in both loaders throws on null.
		if (intent.getStringExtra("tag") != null) {
			customerUid = intent.getStringExtra("id")!!
			update = true
			setKtToolbar("编辑客户档案")
			crmArchivesDetail()
			crmArchivesDetailJS()
		} else {
			update = false
			setKtToolbar("新建客户档案")
		}
		initListener()
	}

	/**
	 * Stores the code for the server and shows the readable name; the code is what the edit load
	 * maps back to a name.
	 */
	@Subscriber(tag = "crm_category")
	fun category(category: OptionConfigChild) {
		body.category = category.codeCode
		findViewById<TextView>(R.id.crm_company_type).text = category.codeDetailName

	}

	@Subscriber(tag = "tax")
	fun category(tax: String) {
		// The payload is comma-separated, and only indexes 1 and 2 are read. Fewer than three
		// parts throws. toBoolean is true only for "true" in any case, so "x,true,no" sets
		// isInvoicing to true and a private invoice header. The header is the invoice's
		// 抬头类型 ("true" for a company), not the customer's isEnterprise.
		val ss = TextUtils.split(tax, ",")
		val list = ss.toList()
		body.isInvoicing = list[1].toBoolean()
		body.headUpType = list[2]
		// In edit mode the label reads "已编辑", otherwise "已添加"; the same rule is used for the
		// settlement and more labels.
		if (update) {
			findViewById<TextView>(R.id.tv_tax).text = "已编辑"
		} else {
			findViewById<TextView>(R.id.tv_tax).text = "已添加"
		}
	}

	/**
	 * Only the settlement label is checked by save, so receiving this event is what unlocks saving
	 * for a new customer.
	 */
	@Subscriber(tag = "settlement")
	fun settlement(settlement: Settlement) {
		if (!update) {
			body.settlementVO = Settlement("", "", "", "", "", "", "", "", "", "", "", "", "", "")
		}
		body.settlementVO = settlement
		if (update) {
			findViewById<TextView>(R.id.tv_settlement).text = "已编辑"
		} else {
			findViewById<TextView>(R.id.tv_settlement).text = "已添加"
		}

	}

	@Subscriber(tag = "crm_more")
	fun crmMore(crmMore: CrmDetailKtData) {
		// The more screen's record, keeping what this screen and its other sub-screens set.
		body = crmMore.copy(customerUid = body.customerUid, businessLogo = body.businessLogo, category = body.category,
				isInvoicing = body.isInvoicing, headUpType = body.headUpType, isEnterprise = body.isEnterprise, settlementVO = body.settlementVO)
		// Receiving this event replaces body, so any later event keeps working on the new object.
		if (update) {
			findViewById<TextView>(R.id.tv_more).text = "已编辑"
		} else {
			findViewById<TextView>(R.id.tv_more).text = "已添加"
		}
	}

	/**
	 * Pairs with the registration in onCreate; once unregistered, this activity no longer receives
	 * sub-screen events.
	 */
	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}

	/**
	 * All seven views share this activity as listener, so every click is handled by the id switch
	 * in onClick.
	 */
	private fun initListener() {
		findViewById<ImageView>(R.id.business_logo).setOnClickListener(this)
		findViewById<FrameLayout>(R.id.fl_company_type).setOnClickListener(this)
		findViewById<AnsenFrameLayout>(R.id.afl_business_tax).setOnClickListener(this)
		findViewById<AnsenFrameLayout>(R.id.afl_business_settlement).setOnClickListener(this)
		findViewById<AnsenFrameLayout>(R.id.afl_business_more).setOnClickListener(this)
		findViewById<AnsenTextView>(R.id.cancel).setOnClickListener(this)
		findViewById<AnsenTextView>(R.id.save).setOnClickListener(this)
	}

	/**
	 * Sub-screens are opened with startActivity, so nothing comes back through an activity result;
	 * values return only through the subscribers above.
	 */
	override fun onClick(v: View) {
		when (v.id) {
			//图片按钮
			R.id.business_logo -> {
				// Opens the gallery for one image; images of 100 KB or more are compressed,
				// smaller ones are kept as they are.
				PictureSelector.create(getActivity())
					.openGallery(PictureMimeType.ofImage())
					.theme(R.style.picture_WeChat_style)//主题样式配置
					.imageEngine(CoilEngine.create())//图片加载方式
					.maxSelectNum(1)//最大图片选择数量
					.minimumCompressSize(100)//小于100kb的图片不压缩
					.isCompress(true)
					.isWeChatStyle(true)//是否微信样式
					.forResult(object : OnResultCallbackListener<LocalMedia?> {
						override fun onResult(result: List<LocalMedia?>) {
							// With maxSelectNum of 1, the first entry is the only selection; the
							// upload gets the ImageView as well as the file, and save later reads
							// the logo from ImageUpload.url.
							Logger.d("path===" + result[0]!!.path)
							//上传图片
							ImageUpload.upload(
								File(result[0]!!.path),
								findViewById(R.id.business_logo)
							)
						}

						override fun onCancel() {
							// 取消
						}
					})
			}
			//公司类型按钮
			R.id.fl_company_type -> {
				// Passes the option code "biz_party_category" and the tag "crm_company_type" to
				// the option list screen; the choice is not read here.
				startActivity(
					Intent(getActivity(), OptionConfigActivity::class.java).putExtra(
						"code",
						"biz_party_category"
					).putExtra("tag", "crm_company_type")
				)
			}
			//涉税信息
			R.id.afl_business_tax -> {
				// In create mode the tax screen starts empty; in edit mode it gets the current
				// invoicing flag and whether the header type is "true", so "true" gives
				// billCompany true and any other text gives false.
				val intent = Intent(getActivity(), CrmTaxActivity::class.java)
				if (update) {
					intent.putExtra("edit", "true")
					intent.putExtra("bill", body.isInvoicing)
					intent.putExtra("billCompany", body.headUpType.toBoolean())
				}
				startActivity(intent)
			}
			//结算
			R.id.afl_business_settlement -> {
				// Both the settlement and the more screens get the loaded record's customerUid as
				// "code" in edit mode, and the button does nothing until the detail has arrived.
				val intent = Intent(getActivity(), CrmSettlementActivity::class.java)
				if (update) {
					// bean is only set by the detail response, so in edit mode this button waits
					// for that response to have arrived.
					if (!::bean.isInitialized || bean.data == null) return
					intent.putExtra("edit", "true")
					intent.putExtra("code", bean.data!!.customerUid)
				}
				startActivity(intent)
			}
			//更多信息
			R.id.afl_business_more -> {
				val intent = Intent(getActivity(), CrmMoreActivity::class.java)
				if (update) {
					if (!::bean.isInitialized || bean.data == null) return
					intent.putExtra("edit", "true")
					intent.putExtra("code", bean.data!!.customerUid)
				}
				startActivity(intent)
			}

			R.id.cancel -> {
				// Closes without saving; any values already posted from sub-screens are dropped
				// with this activity.
				this.finish()
			}
			R.id.save -> {
				// A fresh upload replaces the logo; in edit mode with no new upload, the url was
				// cleared in onCreate, so the loaded businessLogo stays.
				if (!StringUtils.isSpace(ImageUpload.url)) {
					body.businessLogo = ImageUpload.url
				}
				val gson = Gson()
				Logger.d("body=" + gson.toJson(body))
				// Each check stops at the first blank item and shows its toast, so only one
				// message appears per tap. Blank means null, empty or whitespace only; no length
				// or format is checked, including for the credit code.
				if (StringUtils.isSpace(body.businessLogo)) {
					ToastUtils.showShort("请上传图片")
					return
				}
				if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_company_name).text.toString())
				) {
					ToastUtils.showShort("请输入公司简称")
					return
				}
				if (StringUtils.isSpace(
						findViewById<EditText>(R.id.crm_company_full_name).text.toString()
					)
				) {
					ToastUtils.showShort("请输入公司全称")
					return
				}
				if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_organ_code).text.toString())
				) {
					ToastUtils.showShort("请输入组织机构代码")
					return
				}
				if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_company_code).text.toString())
				) {
					ToastUtils.showShort("请输入工商注册号")
					return
				}
				if (StringUtils.isSpace(
						findViewById<EditText>(R.id.crm_social_credit_code).text.toString()
					)
				) {
					ToastUtils.showShort("请输入统一社会信用代码18位")
					return
				}
				if (StringUtils.isSpace(
						findViewById<EditText>(R.id.crm_company_legal_name).text.toString()
					)
				) {
					ToastUtils.showShort("请输入法人名称")
					return
				}
				if (StringUtils.isSpace(
						findViewById<EditText>(R.id.crm_company_legal_mobile).text.toString()
					)
				) {
					ToastUtils.showShort("请输入联系人手机号码")
					return
				}
				if (StringUtils.isSpace(
						findViewById<EditText>(R.id.crm_company_email).text.toString()
					)
				) {
					ToastUtils.showShort("请输入公司邮箱")
					return
				}
				if (StringUtils.isSpace(
						findViewById<EditText>(R.id.crm_company_fax).text.toString()
					)
				) {
					ToastUtils.showShort("请输入公司传真")
					return
				}
				// The label is written by the settlement subscriber, or by the edit load from the
				// stored settlement; it starts out blank.
				if (StringUtils.isSpace(
						findViewById<TextView>(R.id.tv_settlement).text.toString()
					)
				) {
					ToastUtils.showShort("请添加结算方式")
					return
				}
				// The form is copied into body only inside these calls, after every check has
				// passed.
				if (update) {
					crmArchivesUpdate()
				} else {
					crmArchivesAdd()
				}
			}
			else -> {}
		}
	}

	// Copies the form's texts into the body, for add and update alike.
	private fun readForm() {
		// The text is stored as typed, without trimming, so " Acme " is saved with its spaces;
		// only a blank text becomes "".
		body.enterpriseName = if (StringUtils.isSpace(
				findViewById<EditText>(R.id.crm_company_name).text.toString()
			)
		) "" else findViewById<EditText>(R.id.crm_company_name).text.toString()
		body.customerFullName = if (StringUtils.isSpace(
				findViewById<EditText>(R.id.crm_company_full_name).text.toString()
			)
		) "" else findViewById<EditText>(R.id.crm_company_full_name).text.toString()
		body.organizationCode = if (StringUtils.isSpace(
				findViewById<EditText>(R.id.crm_organ_code).text.toString()
			)
		) "" else findViewById<EditText>(R.id.crm_organ_code).text.toString()
		body.businessCirclesNumber = if (StringUtils.isSpace(
				findViewById<EditText>(R.id.crm_company_code).text.toString()
			)
		) "" else findViewById<EditText>(R.id.crm_company_code).text.toString()
		body.socialCreditCode = if (StringUtils.isSpace(
				findViewById<EditText>(R.id.crm_social_credit_code).text.toString()
			)
		) "" else findViewById<EditText>(R.id.crm_social_credit_code).text.toString()
		body.legalPerson = if (StringUtils.isSpace(
				findViewById<EditText>(R.id.crm_company_legal_name).text.toString()
			)
		) "" else findViewById<EditText>(R.id.crm_company_legal_name).text.toString()
		body.companyTel = if (StringUtils.isSpace(
				findViewById<EditText>(R.id.crm_company_legal_mobile).text.toString()
			)
		) "" else findViewById<EditText>(R.id.crm_company_legal_mobile).text.toString()
		body.companyEmail = if (StringUtils.isSpace(
				findViewById<EditText>(R.id.crm_company_email).text.toString()
			)
		) "" else findViewById<EditText>(R.id.crm_company_email).text.toString()
		body.companyFax = if (StringUtils.isSpace(
				findViewById<EditText>(R.id.crm_company_fax).text.toString()
			)
		) "" else findViewById<EditText>(R.id.crm_company_fax).text.toString()
	}

	/**
	 * Copies the form into body first, so the logged and posted JSON carry the current texts
	 * together with all values received from sub-screens.
	 */
	private fun crmArchivesAdd() {
		readForm()
		val gson = Gson()
		Logger.d("body-add=" + gson.toJson(body))
		ApiStore.create().crmArchivesAdd(
			body
		).enqueue(object : Callback<ResponseBody> {
			override fun onResponse(
				call: Call<ResponseBody>,
				response: Response<ResponseBody>
			) {
				// Retrofit gives a null body for a non-2xx status, which shows the unknown-error
				// toast; string() consumes the stream, so the text is read only once and kept in
				// s.
				val s = response.body()?.string()
				Logger.d("crmArchivesAdd-response=" + s)
				if (s != null) {
					// The reply is read only for its code and message; no data from it is used.
					val api = Gson().fromJson(s, ApiResultKt::class.java)
					// 200 closes the screen, 50000 opens login with "class" set to "logOff", and
					// any other code shows the server message.
					when (api.code) {
						200 -> {
							ToastUtils.showShort("新增成功")
							finish()
						}
						50000 -> {
							startActivity(Intent(getActivity(), LoginAct::class.java).apply {
								putExtra("class", "logOff")
							})

						}
						else -> {
							ToastUtils.showShort(api.message)
						}
					}
				} else {
					ToastUtils.showShort(R.string.unknown_error)
				}

			}

			override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

			}

		})

	}

	/**
	 * Fills body and the form from the stored record; it runs alongside crmArchivesDetailJS, and
	 * neither waits for the other.
	 */
	private fun crmArchivesDetail() {
		ApiStore.create().crmArchivesDetail(intent.getStringExtra("id")!!)
			.enqueue(object : Callback<ResponseBody> {
				override fun onResponse(
					call: Call<ResponseBody>,
					response: Response<ResponseBody>
				) {
					val s = response.body()?.string()
					Logger.d("crmArchivesDetail-response=" + s)
					if (s != null) {
						// Assigned before any code check, so the settlement and more buttons work
						// as soon as any parsed reply has data.
						bean = JsonUtils.convertData(s, CrmDetailKt::class.java)
						if (bean.data != null) {
							// body becomes the loaded object as a whole, before the code is
							// checked. Values set on the earlier body by subscribers or by the
							// settlement load are kept only if the loaded record holds them too.
							body = bean.data!!
							if (bean.data!!.settlementVO != null) {
								body.settlementVO = bean.data!!.settlementVO
							}
							// The form is filled only on code 200; on other codes body has still
							// been replaced by the returned data.
							when (bean.code) {
								200 -> {
									// The loaded logo url stays in body.businessLogo, which is
									// what lets save pass the logo check without a new upload.
									ImageLoader.load(
										bean.data!!.businessLogo,
										findViewById(R.id.business_logo),
									)
									//公司简称
									findViewById<EditText>(R.id.crm_company_name).setText(
										Editable.Factory.getInstance()
											.newEditable(
												if (StringUtils.isEmpty(
														bean.data!!.enterpriseName
													)
												) "" else bean.data!!.enterpriseName
											)
									)
									//公司全称
									findViewById<EditText>(R.id.crm_company_full_name).setText(
										Editable.Factory.getInstance()
											.newEditable(
												if (StringUtils.isEmpty(
														bean.data!!.customerFullName
													)
												) "" else bean.data!!.customerFullName
											)
									)
									//组织机构代码
									findViewById<EditText>(R.id.crm_organ_code).setText(
										Editable.Factory.getInstance()
											.newEditable(
												if (StringUtils.isEmpty(
														bean.data!!.organizationCode
													)
												) "" else bean.data!!.organizationCode
											)
									)
									//工商注册号
									findViewById<EditText>(R.id.crm_company_code).setText(
										Editable.Factory.getInstance()
											.newEditable(
												if (StringUtils.isEmpty(
														bean.data!!.businessCirclesNumber
													)
												) "" else bean.data!!.businessCirclesNumber
											)
									)
									//信用代码
									findViewById<EditText>(R.id.crm_social_credit_code).setText(
										Editable.Factory.getInstance()
											.newEditable(
												if (StringUtils.isEmpty(
														bean.data!!.socialCreditCode
													)
												) "" else bean.data!!.socialCreditCode
											)
									)
									//公司类型
									val category = if (StringUtils.isEmpty(
											bean.data!!.category
										)
									) "" else bean.data!!.category
									// The stored category code is shown as a name: for example
									// "CATEG003" shows 集体, and an empty or unknown code shows 其他.
									findViewById<TextView>(R.id.crm_company_type).text = when (category) {
										"CATEG001" -> "私营"
										"CATEG002" -> "国有"
										"CATEG003" -> "集体"
										"CATEG004" -> "股份制"
										"CATEG005" -> "外商独资"
										"CATEG006" -> "中外合资"
										"CATEG007" -> "其他"
										else -> "其他"
									}
									//法定代表人
									findViewById<EditText>(R.id.crm_company_legal_name).setText(
										Editable.Factory.getInstance()
											.newEditable(
												if (StringUtils.isEmpty(
														bean.data!!.legalPerson
													)
												) "" else bean.data!!.legalPerson
											)
									)
									//联系人手机号码
									findViewById<EditText>(R.id.crm_company_legal_mobile).setText(
										Editable.Factory.getInstance()
											.newEditable(
												if (StringUtils.isEmpty(
														bean.data!!.companyTel
													)
												) "" else bean.data!!.companyTel
											)
									)
									//公司邮箱
									findViewById<EditText>(R.id.crm_company_email).setText(
										Editable.Factory.getInstance()
											.newEditable(
												if (StringUtils.isEmpty(
														bean.data!!.companyEmail
													)
												) "" else bean.data!!.companyEmail
											)
									)
									//公司传真
									findViewById<EditText>(R.id.crm_company_fax).setText(
										Editable.Factory.getInstance()
											.newEditable(
												if (StringUtils.isEmpty(
														bean.data!!.companyFax
													)
												) "" else bean.data!!.companyFax
											)
									)
								}
								50000 -> {
									startActivity(Intent(getActivity(), LoginAct::class.java).apply {
										putExtra("class", "logOff")
									})
								}
								else -> {
									ToastUtils.showShort(bean.message)
								}
							}
						}
					} else {
						ToastUtils.showShort(R.string.unknown_error)
					}
				}

				override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

				}

			})
	}

	/**
	 * Posts the whole loaded body, with the form texts copied over it, so fields this screen
	 * doesn't show go back as they were loaded.
	 */
	private fun crmArchivesUpdate() {
		readForm()
		// Replies are handled like those of crmArchivesAdd: 200 closes the screen, 50000 opens
		// login with "logOff", and other codes show the server message.
		ApiStore.create().crmArchivesUpdate(body)
			.enqueue(object : Callback<ResponseBody> {
				override fun onResponse(
					call: Call<ResponseBody>,
					response: Response<ResponseBody>
				) {
					val s = response.body()?.string()
					Logger.d("crmArchivesUpdate-response=" + s)
					if (s != null) {
						val api = Gson().fromJson(s, ApiResultKt::class.java)
						when (api.code) {
							200 -> {
								ToastUtils.showShort("更新成功")
								finish()
							}
							50000 -> {
								startActivity(Intent(getActivity(), LoginAct::class.java).apply {
									putExtra("class", "logOff")
								})
							}
							else -> {
								ToastUtils.showShort(api.message)
							}
						}
					} else {
						ToastUtils.showShort(R.string.unknown_error)
					}
				}

				override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

				}

			})
	}

	/**
	 * Loads the settlement separately and sets the settlement label from it, so an existing
	 * customer can be saved without opening the settlement screen.
	 */
	private fun crmArchivesDetailJS() {
		ApiStore.create().crmArchivesDetailJS(intent.getStringExtra("id")!!)
			.enqueue(object : Callback<ResponseBody> {
				override fun onResponse(
					call: Call<ResponseBody>,
					response: Response<ResponseBody>
				) {
					val s = response.body()?.string()
					Logger.d("crmArchivesDetailJS=" + s)
					if (s != null) {
						// This local bean hides the field of the same name, so the detail record
						// held in the field is left as it is.
						val bean = JsonUtils.convertData(s, CrmSettlementKt::class.java)
						when (bean.code) {
							200 -> {
								if (bean.data!=null){
									body.settlementVO=bean.data
									// An empty settlementForm leaves the label blank, so save asks
									// for a settlement until one is posted; otherwise the label
									// shows the readable form from OptionConfigUtils.
									findViewById<TextView>(R.id.tv_settlement).text = if (StringUtils.isEmpty(bean.data.settlementForm)) "" else OptionConfigUtils.settlementForm(bean.data.settlementForm)
								}
							}
							50000 -> {
								// Code 50000 is handled here by launchLogin, while the other
								// requests on this screen start LoginAct themselves.
								launchLogin()
							}
							else -> {
								ToastUtils.showShort(bean.message)
							}
						}
					} else {
						ToastUtils.showShort(R.string.unknown_error)
					}
				}

				override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

				}

			})
	}
}
