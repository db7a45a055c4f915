/*
 * Drives the supplier-archive screens with the same helpers: the list with its empty state, filter
 * and sort, and the detail pager's eighteen tabs. It also covers adding a supplier across its
 * name, class, license, tax, legal-person and more-info sub-screens, editing one, and the
 * long-press menu that disables, enables or deletes. Other tests cover failure paths: a record
 * that cannot load, counts too large to accept, an expired session and an empty form. What a
 * screen shows is checked on screen, what it saved through record, and waitFor covers replies that
 * arrive asynchronously.
 */
package ink.aizs.apps.gqhl.master

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.SPStaticUtils
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseFragmentPagerAdapter
import ink.aizs.apps.gqhl.ui.work.master.supplier.detail.SupplierArchivesDetailActivity
import ink.aizs.apps.gqhl.ui.my.LoginAct
import ink.aizs.apps.gqhl.ui.work.master.custom.CrmArchivesAddActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierArchivesActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierArchivesAddActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierArtificialPeopleActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierBusinessLicenseActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierBusinessLicenseCompanyActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierClassActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierMoreActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierMoreIntroActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierNameActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierTaxActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierUpArchivesActivity
import ink.aizs.apps.gqhl.widget.ImageUpload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Test

/**
 * Three suppliers, GYS0001 to GYS0003, are stored when each test starts, as the list and count
 * checks expect.
 */
class SupplierTest : MasterTest() {

    @Test
    fun listShowsTheStoredSuppliersAndAnEmptyList() {
        val list = open(SupplierArchivesActivity::class.java)
        // Waiting for the third supplier ensures the whole list has loaded before it is counted.
        row(list.list(), "GYS0003")
        assertEquals(3, rows(list.list()).size)
        // A supplier row has no code label, unlike a customer row, so the code is field 1, which
        // the sort check relies on.
        assertEquals("上海恒远食品有限公司|GYS0001|联系人：张伟|联系人电话：021-62001001|合作主体：恒远公司、兄弟公司", rows(list.list())[0])
        // The stored suppliers are replaced by an empty array, so the reload must show the
        // empty-state view.
        backend.data().add("suppliers", JsonArray())
        list.onRefresh()
        waitFor("empty state") { list.findViewById<View>(R.id.no_data).visibility == View.VISIBLE }
    }

    @Test
    fun filterAndSortChangeWhatTheListAsksForAndShows() {
        val list = open(SupplierArchivesActivity::class.java)
        row(list.list(), "GYS0003")
        list.tap(R.id.sfh_img_filter)
        val filter = popup()
        // an option of the group shown first (企业类别), then one of 企业性质
        row(filter.findViewById(R.id.rv_right), "国有").findViewById<View>(R.id.pop_right).performClick()
        row(filter.findViewById(R.id.rv_left), "企业性质").findViewById<View>(R.id.pop_left).performClick()
        row(filter.findViewById(R.id.rv_right), "经销商").findViewById<View>(R.id.pop_right).performClick()
        filter.findViewById<View>(R.id.cp_finish).performClick()
        // Only one supplier is both 国有 and 经销商, so exactly one row remains.
        waitFor("filtered") { rows(list.list()).size == 1 }
        assertTrue(rows(list.list())[0].startsWith("杭州绿源农产品有限公司|GYS0002"))
        // reset clears the picks
        list.tap(R.id.sfh_img_filter)
        // After reset and a finish with nothing picked, all three rows must come back.
        popup().findViewById<View>(R.id.cp_reset).performClick()
        popup().findViewById<View>(R.id.cp_finish).performClick()
        waitFor("all again") { rows(list.list()).size == 3 }

        list.tap(R.id.sfh_img_sort)
        // The same popup view is used for both taps and for the finish.
        val sort = popup()
        // 降序 stays chosen when tapped again
        repeat(2) { row(sort.findViewById(R.id.rv_sort), "供应商编码").findViewById<View>(R.id.ssi_down).performClick() }
        sort.findViewById<View>(R.id.ssp_finish).performClick()
        // Field 1 is the supplier code, so descending order reads GYS0003, GYS0002, GYS0001.
        waitFor("descending codes") { rows(list.list()).map { it.split("|")[1] } == listOf("GYS0003", "GYS0002", "GYS0001") }
    }

    @Test
    fun detailShowsTheSuppliersRecordsInEveryTab() {
        val list = open(SupplierArchivesActivity::class.java)
        row(list.list(), "GYS0001").performClick()
        val detail = next(list, SupplierArchivesDetailActivity::class.java)
        // The header's supplier_code shows the social credit code, not the GYS reference.
        waitFor("header") { detail.text(R.id.supplier_code) == "91310000MA1FL0001X" }
        assertEquals("上海恒远食品有限公司", detail.text(R.id.sada_title))
        assertEquals("合作主体：恒远公司、兄弟公司", detail.text(R.id.supplier_collaboration))
        // There is one text for each of tabs 0 to 12, and tabs 13 to 17 show the empty
        // placeholder, eighteen tabs in all.
        val shown = listOf("专注休闲食品三十年的生产企业。", "持股比例：60%", "董事长", "增值税一般纳税人", "中国银行上海张江支行", "注册",
            "发明专利", "食品生产许可证", "销售经理", "杭州绿源农产品有限公司", "北京优选商贸有限公司", "原味薯片 100g", "上海市市场监督管理局")
        val pager = detail.findViewById<ViewPager>(R.id.view_pager)
        shown.forEachIndexed { tab, text -> assertTrue(tabShows(pager, tab, text)) }
        for (tab in 13..17) assertTrue(tabShows(pager, tab, "暂无数据"))
    }

    @Test
    fun aSupplierWithoutRecordsShowsNoneAndItsTabsMayBeLeftBeforeTheyLoad() {
        val list = open(SupplierArchivesActivity::class.java)
        row(list.list(), "GYS0003").performClick()
        val detail = next(list, SupplierArchivesDetailActivity::class.java)
        val pager = detail.findViewById<ViewPager>(R.id.view_pager)
        // another supplier's certificate is not this one's
        assertTrue(tabShows(pager, 7, "暂无数据"))
        // every other tab asks for its records, and the screen is closed before the replies come
        for (tab in 1..12) pager.currentItem = tab
        // The screen is finished and destroyed while every tab's request is still out.
        detail.finish()
        closeFinished()
        val end = System.currentTimeMillis() + 1500
        // Nothing is asserted afterwards: the test requires only that replies reaching the
        // destroyed tabs within 1.5 seconds do not fail it.
        waitFor("the tabs' replies") { System.currentTimeMillis() > end }
    }

    /** Selects the tab and waits until its page shows the text. */
    private fun tabShows(pager: ViewPager, tab: Int, text: String): Boolean {
        // The waiting is the check; the true returned only lets callers write assertTrue around
        // the call.
        pager.currentItem = tab
        // page.view stays null until the pager has built the page, hence the null-safe check.
        val page = (pager.adapter as BaseFragmentPagerAdapter).getItem(tab)
        waitFor("tab $tab shows $text") { page.view?.let { shows(it, text) } == true }
        return true
    }

    @Test
    fun aRowTappedWhileTheListReloadsIsTheRowShown() {
        val list = open(SupplierArchivesActivity::class.java)
        // The row's view is captured before the reload, so the tap lands on a view shown when the
        // reload began.
        val shown = row(list.list(), "GYS0002")
        list.onRefresh()
        shown.performClick()
        // The started detail must carry GYS0002's reference, the row that was tapped.
        assertEquals("GYS0002", nextActivity(list).getStringExtra("customerSupplierReference"))
        // the upper-supplier picker, pulled
        val up = open(SupplierUpArchivesActivity::class.java)
        val upShown = row(up.list(), "GYS0002")
        // SwipeRefreshLayout's private mListener field is read by reflection so the screen's pull
        // listener can be called directly, as a swipe would.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(up.findViewById(R.id.swipe_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        upShown.performClick()
        // Tapping a row in the upper-supplier picker returns it and finishes the picker, even
        // during a reload.
        assertTrue(up.isFinishing)
    }

    @Test
    fun aNewSupplierIsStoredListedAndShown() {
        val list = open(SupplierArchivesActivity::class.java)
        list.menu()
        val add = next(list, SupplierArchivesAddActivity::class.java)
        pickImage(add, R.id.business_logo)
        // The code is typed for a new supplier; on an edit the field is disabled, as the edit test
        // checks.
        add.type(R.id.supplier_code, "GYS0100")
        add.type(R.id.supplier_ccid, "91440300MA5XX0100Q")
        add.tap(R.id.fl_supplier_name)
        next(add, SupplierNameActivity::class.java).apply { type(R.id.supplier_full_name, "深圳新创电子有限公司"); type(R.id.supplier_name, "新创电子"); menu() }
        add.tap(R.id.fl_supplier_class)
        next(add, SupplierClassActivity::class.java).apply {
            // Each pick opens the dictionary picker from the class screen and returns to it.
            pick(this, R.id.fl_business_classify, "股份制"); pick(this, R.id.fl_business_nature, "销售公司")
            pick(this, R.id.fl_business_main_classify, "地采直配供应商"); menu()
        }
        add.tap(R.id.afl_business_licence)
        next(add, SupplierBusinessLicenseActivity::class.java).apply {
            type(R.id.supplier_register_code, "ORG0100"); type(R.id.bl_no, "440300000000100"); type(R.id.bl_status, "存续")
            // an end date picked, then 无固定期限 chosen: no end date is stored
            tap(R.id.bl_val); tap(R.id.end_time)
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 11, 31); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            // Choosing 无固定期限 after an end date was picked must clear that date, so businessTermEnd
            // is stored as an empty string.
            tap(R.id.bl_no_val)
            tap(R.id.fl_company_info)
            // The company-info and introduction screens open from the license screen and are
            // confirmed before it.
            next(this, SupplierBusinessLicenseCompanyActivity::class.java).apply { type(R.id.registered_capital, "800"); type(R.id.old_use_name, "新创科技"); menu() }
            tap(R.id.fl_nature)
            next(this, SupplierMoreIntroActivity::class.java).apply { type(R.id.et_intro, "电子元器件批发"); menu() }
            menu()
        }
        add.tap(R.id.afl_business_tax)
        next(add, SupplierTaxActivity::class.java).apply {
            pick(this, R.id.fl_tax_type, "增值税小规模纳税人")
            mapOf(R.id.tax_code to "91440300MA5XX0100Q", R.id.tax_tel to "0755-26000100", R.id.tax_bank_no to "6228480000000100",
                R.id.tax_bank_name to "农业银行南山支行", R.id.tax_company_name to "深圳新创电子有限公司", R.id.tax_company_address to "深圳市南山区科技园1号")
                .forEach { (id, text) -> type(id, text) }
            menu()
        }
        add.tap(R.id.afl_legal_person)
        next(add, SupplierArtificialPeopleActivity::class.java).apply {
            mapOf(R.id.sapa_name to "吴磊", R.id.sapa_mobile to "13700000100", R.id.sapa_email to "wl@xinchuang.example",
                R.id.sapa_fax to "0755-26000101", R.id.sapa_peoples to "45", R.id.sapa_money to "2500000").forEach { (id, text) -> type(id, text) }
            menu()
        }
        add.tap(R.id.afl_supplier_more)
        next(add, SupplierMoreActivity::class.java).apply {
            pick(this, R.id.sm_source, "展会")
            tap(R.id.sm_parent)
            // Tapping GYS0001 in the upper-supplier picker makes it the superiorCode.
            next(this, SupplierUpArchivesActivity::class.java).apply { row(list(), "GYS0001").performClick() }
            menu()
        }
        add.tap(R.id.save)
        waitFor("stored") { record("suppliers", "customerSupplierReference", "GYS0100") != null }
        val s = record("suppliers", "customerSupplierReference", "GYS0100")!!
        // Dictionary labels are stored as codes, for example 展会 as SO004. The logo is the only
        // upload in this test, so ImageUpload.url is its URL, and createdBy is the signed-in
        // user's name.
        assertEquals(listOf("深圳新创电子有限公司", "新创电子", "CATEG004", "N012", "CCS004", "91440300MA5XX0100Q", "ORG0100", "存续", "",
            "800", "新创科技", "电子元器件批发", "TAX002", "农业银行南山支行", "吴磊", "45", "2500000.0", "SO004", "GYS0001", ImageUpload.url, "管理员"),
            listOf("customerFullName", "enterpriseName", "category", "enterpriseNature", "classificationOfCooperativeSubjects", "socialCreditCode",
                "organizationCode", "registrationStatus", "businessTermEnd", "registeredCapital", "nameUsedBefore", "businessRange", "taxType", "taxBankName",
                "legalPerson", "employeeCount", "annualTurnover", "source", "superiorCode", "businessLogo", "createdBy").map { s.get(it).asString })
        waitFor("toast 新增成功") { lastToast() == "新增成功" }

        list.onRefresh()
        row(list.list(), "GYS0100").performClick()
        val detail = next(list, SupplierArchivesDetailActivity::class.java)
        waitFor("detail") { detail.text(R.id.sada_title) == "深圳新创电子有限公司" }
        // The collaboration line shows the main classification picked on the class screen.
        assertEquals("合作主体：地采直配供应商", detail.text(R.id.supplier_collaboration))
    }

    @Test
    fun anEditedSupplierIsStoredAndShownAgain() {
        val list = open(SupplierArchivesActivity::class.java)
        row(list.list(), "GYS0002").performClick()
        val detail = next(list, SupplierArchivesDetailActivity::class.java)
        waitFor("detail") { detail.text(R.id.sada_title).isNotEmpty() }
        detail.menu()
        val edit = next(detail, SupplierArchivesAddActivity::class.java)
        // The form fills asynchronously, so the test waits for a loaded field first.
        waitFor("loaded") { edit.text(R.id.supplier_ccid) == "91330100MA2AL0002Y" }
        // The supplier code cannot be changed on an edit.
        assertEquals(false, edit.findViewById<View>(R.id.supplier_code).isEnabled)
        pickImage(edit, R.id.business_logo)
        edit.type(R.id.supplier_ccid, "91330100MA2AL0002N")
        edit.tap(R.id.fl_supplier_name)
        next(edit, SupplierNameActivity::class.java).apply {
            assertEquals("杭州绿源农产品有限公司", text(R.id.supplier_full_name))
            type(R.id.supplier_name, "绿源"); menu()
        }
        edit.tap(R.id.fl_supplier_class)
        // Only the nature changes, to 生产企业, which is stored as N011.
        next(edit, SupplierClassActivity::class.java).apply { pick(this, R.id.fl_business_nature, "生产企业"); menu() }
        edit.tap(R.id.afl_legal_person)
        next(edit, SupplierArtificialPeopleActivity::class.java).apply {
            // The stored turnover is shown as a decimal number.
            assertEquals("8000000.0", text(R.id.sapa_money))
            type(R.id.sapa_email, "cj@lvyuan.example"); type(R.id.sapa_fax, "0571-88002002"); menu()
        }
        edit.tap(R.id.save)
        waitFor("stored") { record("suppliers", "customerSupplierReference", "GYS0002")!!.get("enterpriseName").asString == "绿源" }
        val s = record("suppliers", "customerSupplierReference", "GYS0002")!!
        // Fields not edited keep their stored values, while the new credit code, email and logo
        // are saved.
        assertEquals(listOf("杭州绿源农产品有限公司", "CATEG002", "N011", "CCS002", "91330100MA2AL0002N", "8000000.0", "cj@lvyuan.example", ImageUpload.url),
            listOf("customerFullName", "category", "enterpriseNature", "classificationOfCooperativeSubjects", "socialCreditCode",
                "annualTurnover", "businessEmail", "businessLogo").map { s.get(it).asString })
        // An edited supplier is confirmed with 修改成功, where an edited customer gets 更新成功.
        waitFor("toast 修改成功") { lastToast() == "修改成功" }
        val again = open(SupplierArchivesDetailActivity::class.java, detail.intent)
        // Reopening with the same intent reloads the record, so the header shows the edited credit
        // code.
        waitFor("shown again") { again.text(R.id.supplier_code) == "91330100MA2AL0002N" }
    }

    @Test
    fun aLongPressDisablesEnablesOrDeletesTheSupplier() {
        val list = open(SupplierArchivesActivity::class.java)
        // This local choose hides MasterTest.choose within the test. It long-presses the row and
        // taps the dialog item by position: 0 enables, 1 disables, 2 deletes.
        fun choose(ref: String, item: Int) {
            row(list.list(), ref).performLongClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, item.toLong())
        }
        choose("GYS0001", 1)
        waitFor("disabled") { record("suppliers", "customerSupplierReference", "GYS0001")!!.get("isDisabled")?.asBoolean == true }
        waitFor("toast 停用成功") { lastToast() == "停用成功" }
        choose("GYS0003", 0)
        // GYS0003 must read isDisabled false after item 0.
        waitFor("enabled") { !record("suppliers", "customerSupplierReference", "GYS0003")!!.get("isDisabled").asBoolean }
        choose("GYS0002", 2)
        // A deletion reloads the list, leaving the other two rows.
        waitFor("deleted and reloaded") { rows(list.list()).size == 2 && rows(list.list()).none { it.contains("GYS0002") } }
        assertNull(record("suppliers", "customerSupplierReference", "GYS0002"))
    }

    @Test
    fun aSupplierWhoseRecordCannotLoadSaysSoAndKeepsItsFormsShut() {
        backend.stop()
        val failed = RuntimeEnvironment.getApplication().getString(R.string.unknown_error)
        val edit = open(SupplierArchivesAddActivity::class.java, Intent().putExtra("customerSupplierReference", "GYS0001"))
        // A failed load is reported with the app's unknown_error text.
        waitFor("toast $failed") { lastToast() == failed }
        edit.tap(R.id.fl_supplier_name)
        edit.tap(R.id.afl_legal_person)
        // Neither sub-screen may open without the loaded record.
        assertNull(shadowOf(edit).nextStartedActivity)
        // Toasts are cleared so the next wait sees a new toast, not the one already shown.
        ShadowToast.reset()
        // The license screen, loading the same record on its own, reports the failure too.
        open(SupplierBusinessLicenseActivity::class.java, Intent().putExtra("code", "GYS0001"))
        waitFor("toast $failed") { lastToast() == failed }
    }

    @Test
    fun aCountTooLargeIsAskedForAgain() {
        open(SupplierBusinessLicenseCompanyActivity::class.java).apply {
            // 99999999999 is above 2147483647, the largest Int, so it must be refused and the
            // screen kept open.
            type(R.id.insured_peoples, "99999999999"); menu()
            assertEquals("请输入正确的参保人数", lastToast())
            assertFalse(isFinishing)
        }
        open(SupplierArtificialPeopleActivity::class.java).apply {
            mapOf(R.id.sapa_name to "吴磊", R.id.sapa_mobile to "13700000100", R.id.sapa_email to "wl@xinchuang.example",
                R.id.sapa_fax to "0755-26000101", R.id.sapa_peoples to "99999999999").forEach { (id, text) -> type(id, text) }
            menu()
            assertEquals("请输入正确的员工人数", lastToast())
            assertFalse(isFinishing)
        }
    }

    @Test
    fun anExpiredSessionOpensLogin() {
        // An unknown uid makes the list's request fail as an expired session.
        SPStaticUtils.put("uid", "expired")
        val list = open(SupplierArchivesActivity::class.java)
        val login = nextActivity(list)
        assertEquals(LoginAct::class.java.name, login.component?.className)
        // The login screen is started with the class extra logOff.
        assertEquals("logOff", login.getStringExtra("class"))
    }

    @Test
    fun anEmptyFormIsNotSaved() {
        // With nothing filled in, each form stops at its first check, the picture, and shows its
        // toast.
        open(SupplierArchivesAddActivity::class.java).tap(R.id.save)
        assertEquals("请上传企业LOGO", lastToast())
        open(CrmArchivesAddActivity::class.java).tap(R.id.save)
        assertEquals("请上传图片", lastToast())
        // The stored counts are unchanged: three suppliers and two customers.
        assertEquals(listOf(3, 2), listOf("suppliers", "customers").map { backend.data().getAsJsonArray(it).size() })
    }

    @Test
    fun theContactsTabReadsFractionalCoordinatesAndTheMembersTabShowsTheMembers() {
        val s = record("suppliers", "customerSupplierReference", "GYS0002")!!
        // The first contact's coordinates are set as fractional numbers, which the contacts tab
        // must read.
        s.getAsJsonArray("contacts")[0].asJsonObject.apply { addProperty("addressLatitude", 30.2741); addProperty("addressLongitude", 120.1551) }
        s.add("members", JsonParser.parseString("""[{"memberName": "陈静", "memberTag": "总经理"}]"""))
        val list = open(SupplierArchivesActivity::class.java)
        row(list.list(), "GYS0002").performClick()
        val pager = next(list, SupplierArchivesDetailActivity::class.java).findViewById<ViewPager>(R.id.view_pager)
        // Tab 8 is the contacts tab and shows the contact's 业务员 label, while tab 2 lists the
        // member just added.
        assertTrue(tabShows(pager, 8, "业务员"))
        assertTrue(tabShows(pager, 2, "陈静"))
    }
}
