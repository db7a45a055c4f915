/*
 * Exercises the customer-archive screens under Robolectric: the list's filter and sort popups, the
 * detail pager's tabs, adding and editing a customer through the add screen and its tax,
 * settlement and more-info sub-screens, and input or failures that must leave a screen open. Each
 * test drives real screens in the order a user would. Every later screen is opened with next from
 * the intent the earlier one fired, and is closed by its toolbar through menu. Results are checked
 * on screen through rows, text and shows, and in the stored JSON through record. waitFor polls
 * wherever a reply arrives asynchronously.
 */
package ink.aizs.apps.gqhl.master

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseFragmentPagerAdapter
import ink.aizs.apps.gqhl.ui.work.master.custom.CrmArchivesActivity
import ink.aizs.apps.gqhl.ui.work.master.custom.CrmArchivesAddActivity
import ink.aizs.apps.gqhl.ui.work.master.custom.CrmMoreActivity
import ink.aizs.apps.gqhl.ui.work.master.custom.CrmSettlementActivity
import ink.aizs.apps.gqhl.ui.work.master.custom.CrmTaxActivity
import ink.aizs.apps.gqhl.ui.work.master.custom.detail.CrmArchivesDetailActivity
import ink.aizs.apps.gqhl.widget.ImageUpload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Inherits MasterTest's sign-in before each test and its tall-screen configuration, so every list
 * lays out all of its rows at once.
 */
class CrmTest : MasterTest() {

    @Test
    fun listFiltersAndSortsWhatItAsksFor() {
        val list = open(CrmArchivesActivity::class.java)
        // Waiting for the second customer first ensures the load has ended and both rows exist
        // before the first row is read.
        row(list.list(), "KH0002")
        // A row joins its non-empty texts with "|", so here the name is field 0, the 客户编码： label
        // field 1 and the code field 2, which the sort check at the end relies on.
        assertEquals("北京优选商贸有限公司|客户编码：|KH0001|联系人：李娜|联系人电话：010-65001001|业务类型：批发业务", rows(list.list())[0])
        list.tap(R.id.sfh_img_filter)
        var filter = popup()
        // The left list picks the filter group and the right list then offers that group's
        // options; picks take effect only on cp_finish.
        row(filter.findViewById(R.id.rv_left), "业务类别").findViewById<View>(R.id.pop_left).performClick()
        row(filter.findViewById(R.id.rv_right), "团购业务").findViewById<View>(R.id.pop_right).performClick()
        filter.findViewById<View>(R.id.cp_finish).performClick()
        // Only KH0002 carries 团购业务, so exactly one row must remain.
        waitFor("filtered") { rows(list.list()).size == 1 && rows(list.list())[0].contains("KH0002") }
        list.tap(R.id.sfh_img_filter)
        popup().findViewById<View>(R.id.cp_reset).performClick()
        // an option of the group shown first, then 团购业务: KH0002 is 集体, not 私营
        filter = popup()
        // 私营 is picked in the group shown when the popup opens, before switching groups, so picks
        // made in two groups are combined.
        row(filter.findViewById(R.id.rv_right), "私营").findViewById<View>(R.id.pop_right).performClick()
        row(filter.findViewById(R.id.rv_left), "业务类别").findViewById<View>(R.id.pop_left).performClick()
        row(filter.findViewById(R.id.rv_right), "团购业务").findViewById<View>(R.id.pop_right).performClick()
        filter.findViewById<View>(R.id.cp_finish).performClick()
        // Both picks must hold together, so no customer matches and the empty-state view replaces
        // the rows.
        waitFor("none is both") { list.findViewById<View>(R.id.no_data).visibility == View.VISIBLE }
        list.tap(R.id.sfh_img_filter)
        popup().findViewById<View>(R.id.cp_reset).performClick()
        // Reset followed by finish with nothing picked brings the unfiltered list back before
        // sorting.
        popup().findViewById<View>(R.id.cp_finish).performClick()
        list.tap(R.id.sfh_img_sort)
        // The same down arrow is tapped twice, and descending must still be chosen after the
        // second tap.
        repeat(2) { row(popup().findViewById(R.id.rv_sort), "客户编码").findViewById<View>(R.id.ssi_down).performClick() }
        popup().findViewById<View>(R.id.ssp_finish).performClick()
        // Field 2 of each row is the customer code, so with two customers the order must be KH0002
        // then KH0001.
        waitFor("all, codes descending") { rows(list.list()).map { it.split("|")[2] } == listOf("KH0002", "KH0001") }
    }

    @Test
    fun detailShowsTheCustomersRecordsInEveryTab() {
        val list = open(CrmArchivesActivity::class.java)
        // tapped while a pull reloads the list
        row(list.list(), "KH0001").also { list.onRefresh() }.performClick()
        val detail = next(list, CrmArchivesDetailActivity::class.java)
        waitFor("header") { detail.text(R.id.crm_code) == "KH0001" }
        assertEquals("业务类型：批发业务", detail.text(R.id.crm_collaboration))
        val pager = detail.findViewById<ViewPager>(R.id.view_pager)
        // There is one expected text for each of tabs 0 to 7, where tab 6 has no records, and the
        // six appended placeholders cover tabs 8 to 13, fourteen tabs in all.
        val shown = listOf("91110000MA0YX0001A", "持股比例70%", "admin", "增值税一般纳税人", "建国路支行", "优选", "暂无数据", "食品经营许可证")
        (shown + List(6) { "暂无数据" }).forEachIndexed { tab, text ->
            pager.currentItem = tab
            // The adapter's fragment for that position is fetched, and its view stays null until
            // the pager has built the page, hence the null-safe check.
            val page = (pager.adapter as BaseFragmentPagerAdapter).getItem(tab)
            // shows matches only visible text views, so a placeholder hidden under loaded content
            // does not pass.
            waitFor("tab $tab shows $text") { page.view?.let { shows(it, text) } == true }
        }
    }

    @Test
    fun tabsLeftBeforeTheirRepliesArriveShowThemWhenOpenedAgain() {
        // The detail opens directly from customerUid alone; cu0002 is the customer whose code is
        // KH0002.
        val detail = open(CrmArchivesDetailActivity::class.java, Intent().putExtra("customerUid", "cu0002"))
        waitFor("header") { detail.text(R.id.crm_code) == "KH0002" }
        val pager = detail.findViewById<ViewPager>(R.id.view_pager)
        // each of tabs 0, 1 and 3 to 5 asks for an empty customer's records and is left at once
        listOf(13, 0, 4, 13).forEach { pager.setCurrentItem(it, false) }
        val t = System.currentTimeMillis() + 1000
        // A second of real time passes, so the replies arrive after their tabs were left.
        waitFor("the replies") { System.currentTimeMillis() > t }
        pager.currentItem = 3
        val page = (pager.adapter as BaseFragmentPagerAdapter).getItem(3)
        // Tab 3, opened again, must show the company name from the stored tax record, so the late
        // reply still reaches the page.
        waitFor("tax tab") { page.view?.let { shows(it, "广州万家超市有限公司") } == true }
    }

    @Test
    fun aNewCustomerIsStoredListedAndShown() {
        val list = open(CrmArchivesActivity::class.java)
        list.menu()
        val add = next(list, CrmArchivesAddActivity::class.java)
        pickImage(add, R.id.business_logo)
        // ImageUpload.url holds the last uploaded picture, so the logo's URL is kept now, before
        // the settlement's proof picture replaces it.
        val logo = ImageUpload.url
        mapOf(R.id.crm_company_name to "天虹百货", R.id.crm_company_full_name to "深圳天虹百货有限公司", R.id.crm_organ_code to "ORGC100",
            R.id.crm_company_code to "440300000000200", R.id.crm_social_credit_code to "91440300MA5TH0200K", R.id.crm_company_legal_name to "林涛",
            R.id.crm_company_legal_mobile to "13600000200", R.id.crm_company_email to "lt@tianhong.example", R.id.crm_company_fax to "0755-82000200")
            .forEach { (id, text) -> add.type(id, text) }
        // pick goes through the dictionary picker; the label chosen on screen is stored as a code,
        // as the assertion below checks.
        pick(add, R.id.fl_company_type, "集体")
        add.tap(R.id.afl_business_tax)
        // Invoicing yes and a company bill head are chosen here, so the saved record must show
        // isInvoicing and headUpType as "true".
        next(add, CrmTaxActivity::class.java).apply { tap(R.id.crm_tax_rb_yes); tap(R.id.crm_rg_bill_head_company); menu() }
        add.tap(R.id.afl_business_settlement)
        // run yields the proof picture's URL, the block's last value.
        val proof = next(add, CrmSettlementActivity::class.java).run {
            pick(this, R.id.fl_crm_settlement_type, "银行卡")
            mapOf(R.id.crm_settlement_name to "深圳天虹百货有限公司", R.id.crm_settlement_bank_name to "招商银行", R.id.crm_settlement_child_name to "福田支行",
                R.id.crm_settlement_bank_no to "6225880000000200", R.id.crm_settlement_bank_address_detail to "深南大道200号").forEach { (id, text) -> type(id, text) }
            tap(R.id.crm_settlement_bank_address)
            // The bank address is set through three list dialogs in turn: province, then city,
            // then district.
            choose("广东省", "深圳市", "福田区")
            pickImage(this, R.id.crm_settlement_picture)
            ImageUpload.url.also { menu() }
        }
        add.tap(R.id.afl_business_more)
        next(add, CrmMoreActivity::class.java).apply {
            type(R.id.crm_more_en_name, "Tianhong Department Store"); type(R.id.crm_more_employees, "260")
            // The date dialog counts months from zero, so updateDate with month 5 is stored as
            // month 06 in createdDatetime.
            tap(R.id.fl_crm_more_create_date)
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2015, 5, 18); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            pick(this, R.id.fl_crm_more_source, "展会")
            pick(this, R.id.fl_crm_more_business_type, "团购业务")
            tap(R.id.fl_crm_more_address)
            choose("浙江省", "杭州市", "西湖区")
            menu()
        }
        add.tap(R.id.save)
        // Saving is asynchronous, so the stored customers are polled until the new full name
        // appears.
        waitFor("stored") { record("customers", "customerFullName", "深圳天虹百货有限公司") != null }
        val c = record("customers", "customerFullName", "深圳天虹百货有限公司")!!
        // Labels picked on screen are stored as codes, for example 展会 as SO004 in source and 团购业务
        // as CBT02 in businessType. The new customer is numbered KH0003, after the two already
        // stored.
        assertEquals(listOf("天虹百货", "91440300MA5TH0200K", "CATEG003", "true", "true", "true", logo, "Tianhong Department Store", "260",
            "2015-06-18", "SO004", "CBT02", "浙江省", "杭州市", "西湖区", "KH0003"),
            listOf("enterpriseName", "socialCreditCode", "category", "isInvoicing", "headUpType", "isEnterprise", "businessLogo", "customerEnName",
                "employeeCount", "createdDatetime", "source", "businessType", "province", "city", "district", "customerCode").map { c.get(it).asString })
        val s = c.getAsJsonObject("settlementVO")
        // The settlement is stored as a nested settlementVO: 银行卡 becomes bank_account, its picture
        // must be the captured proof URL and its customerUid must equal the customer's own.
        assertEquals(listOf("bank_account", "福田支行", "广东省", "深圳市", "福田区", proof, c.get("customerUid").asString),
            listOf("settlementForm", "bankBranchName", "bankProvince", "bankCity", "bankDistrict", "bankAccountProofPicture", "customerUid").map { s.get(it).asString })
        waitFor("toast 新增成功") { lastToast() == "新增成功" }

        // The new row appears only after a reload, and row waits for that refresh to end.
        list.onRefresh()
        assertTrue(row(list.list(), "KH0003").let { texts(it).contains("业务类型：团购业务") })
        // Its proof picture and trademark logo load from the host setting, and an edit that leaves the settlement alone saves.
        c.add("trademarks", JsonParser.parseString("""[{"trademarkName": "天虹", "trademarkLogo": "$logo"}]"""))
        row(list.list(), "KH0003").performClick()
        val detail = next(list, CrmArchivesDetailActivity::class.java)
        waitFor("detail") { detail.text(R.id.crm_code) == "KH0003" }
        val pager = detail.findViewById<ViewPager>(R.id.view_pager)
        // Tab 4 holds the bank proof picture and tab 5 the trademark just added to the stored
        // record; a non-null drawable shows the image actually loaded.
        mapOf(4 to R.id.spxx_bank_no_pic, 5 to R.id.item_thumb).forEach { (tab, id) ->
            pager.currentItem = tab
            val page = (pager.adapter as BaseFragmentPagerAdapter).getItem(tab)
            waitFor("picture in tab $tab") { page.view?.findViewById<ImageView>(id)?.drawable != null }
        }
        // On the detail, the toolbar item opens the add screen in edit mode for this customer.
        detail.menu()
        val edit = next(detail, CrmArchivesAddActivity::class.java)
        // Waiting until the loaded settlement is shown makes the save below carry it unchanged
        // while only the fax is edited.
        waitFor("settlement shown") { edit.text(R.id.tv_settlement) == "银行卡" }
        edit.type(R.id.crm_company_fax, "0755-82000201")
        edit.tap(R.id.save)
        waitFor("edit stored") { record("customers", "customerCode", "KH0003")!!.get("companyFax").asString == "0755-82000201" }
    }

    @Test
    fun anEditWhoseRecordCannotLoadOpensAndConfirmsNothing() {
        backend.stop()  // no network: the record never loads
        // The add screen opens in edit mode for cu0001, whose record cannot load while the backend
        // is stopped.
        val edit = open(CrmArchivesAddActivity::class.java, Intent().putExtra("tag", "edit").putExtra("id", "cu0001"))
        edit.tap(R.id.afl_business_settlement)
        edit.tap(R.id.afl_business_more)
        // Neither sub-screen may open while the record is missing.
        assertNull(shadowOf(edit).nextStartedActivity)
        // The more-info screen opened on its own in edit mode must also stay open when confirmed.
        val more = open(CrmMoreActivity::class.java, Intent().putExtra("edit", "true").putExtra("code", "cu0001"))
        more.menu()
        assertFalse(more.isFinishing)
    }

    @Test
    fun moreInfoRefusesACountItCannotHold() {
        val more = open(CrmMoreActivity::class.java)
        // 3000000000 is above 2147483647, the largest Int, so the count must be refused with a
        // toast while the screen stays open.
        more.type(R.id.crm_more_employees, "3000000000")
        more.menu()
        assertFalse(more.isFinishing)
        waitFor("toast") { lastToast() == "请输入正确的数字" }
    }

    @Test
    fun anEditedCustomerIsStoredAndShownAgain() {
        val list = open(CrmArchivesActivity::class.java)
        row(list.list(), "KH0001").performClick()
        val detail = next(list, CrmArchivesDetailActivity::class.java)
        waitFor("detail") { detail.text(R.id.crm_code) == "KH0001" }
        detail.menu()
        val edit = next(detail, CrmArchivesAddActivity::class.java)
        // The form fills asynchronously, so the test waits for a loaded field before changing
        // anything; the company type then reads as its label.
        waitFor("loaded") { edit.text(R.id.crm_company_legal_name) == "李娜" }
        assertEquals("私营", edit.text(R.id.crm_company_type))
        pickImage(edit, R.id.business_logo)
        edit.type(R.id.crm_company_legal_name, "李娜娜")
        edit.tap(R.id.afl_business_settlement)
        next(edit, CrmSettlementActivity::class.java).apply {
            // The settlement screen shows province, city and district joined without separators;
            // waiting for it ensures the edit starts from the loaded values.
            waitFor("settlement loaded") { text(R.id.crm_settlement_bank_address) == "北京市北京市朝阳区" }
            type(R.id.crm_settlement_child_name, "国贸支行"); menu()
        }
        edit.tap(R.id.afl_business_more)
        next(edit, CrmMoreActivity::class.java).apply {
            waitFor("more loaded") { text(R.id.crm_more_business_type) == "批发业务" }
            type(R.id.crm_more_employees, "150"); menu()
        }
        edit.tap(R.id.save)
        waitFor("stored") { record("customers", "customerUid", "cu0001")!!.get("legalPerson").asString == "李娜娜" }
        val c = record("customers", "customerUid", "cu0001")!!
        // Fields left untouched keep their stored codes and places, while the changed count is
        // saved.
        assertEquals(listOf("150", "CBT01", "SO002", "北京市", "朝阳区", "true"),
            listOf("employeeCount", "businessType", "source", "province", "district", "isEnterprise").map { c.get(it).asString })
        assertEquals(listOf("国贸支行", "北京市", "朝阳区"),
            listOf("bankBranchName", "bankProvince", "bankDistrict").map { c.getAsJsonObject("settlementVO").get(it).asString })
        waitFor("toast 更新成功") { lastToast() == "更新成功" }
        // Reopening the detail with the same intent loads the record again, so the new contact
        // name must appear.
        val again = open(CrmArchivesDetailActivity::class.java, detail.intent)
        waitFor("shown again") { again.text(R.id.crm_contact) == "联系人：李娜娜" }
    }

    @Test
    fun thePatentTabShowsTheCustomersPatents() {
        // The patent is added to the stored customer before the list opens, so the detail's
        // request returns it.
        record("customers", "customerUid", "cu0001")!!.add("patents", JsonParser.parseString("""[{"patentName": "一种保鲜包装袋", "patentType": "实用新型"}]"""))
        val list = open(CrmArchivesActivity::class.java)
        row(list.list(), "KH0001").performClick()
        val pager = next(list, CrmArchivesDetailActivity::class.java).findViewById<ViewPager>(R.id.view_pager)
        // Tab 6 shows 暂无数据 for this customer in the every-tab test, before any patent exists.
        pager.currentItem = 6
        val page = (pager.adapter as BaseFragmentPagerAdapter).getItem(6)
        waitFor("the patent") { page.view?.let { shows(it, "一种保鲜包装袋") && shows(it, "实用新型") } == true }
    }
}
