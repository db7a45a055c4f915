/*
 * Checks the dictionary option picker opened from the forms. It lists a group's labels under that
 * group's title and hands the tapped label back to the form. Confirmed with no row tapped, it
 * returns the first row. When the group is empty it stays open and leaves the form as it was.
 */
package ink.aizs.apps.gqhl.master

import android.view.View
import com.google.gson.JsonArray
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.ui.work.OptionConfigActivity
import ink.aizs.apps.gqhl.ui.work.master.custom.CrmMoreActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierMoreActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierTaxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class OptionConfigTest : MasterTest() {

    @Test
    fun thePickerListsTheDictionaryAndReturnsTheTappedRow() {
        val more = open(SupplierMoreActivity::class.java)
        more.tap(R.id.sm_source)
        val picker = next(more, OptionConfigActivity::class.java)
        // Waiting for the last option ensures all five are listed before they are compared.
        row(picker.list(), "其他")
        assertEquals(listOf("自荐", "推荐", "互联网", "展会", "其他"), rows(picker.list()))
        assertEquals("供应商来源", picker.text(R.id.kt_title))
        row(picker.list(), "互联网").findViewById<View>(R.id.content_name).performClick()
        picker.menu()
        assertEquals("互联网", more.text(R.id.tv_source))
    }

    @Test
    fun withoutATapThePickerReturnsTheFirstRow() {
        val tax = open(SupplierTaxActivity::class.java)
        tax.tap(R.id.fl_tax_type)
        val picker = next(tax, OptionConfigActivity::class.java)
        // The wait only ensures the list has loaded; no row is tapped.
        row(picker.list(), "增值税小规模纳税人")
        picker.menu()
        assertEquals("增值税一般纳税人", tax.text(R.id.tax_type))
    }

    @Test
    fun confirmWithNoRowsKeepsThePickerOpenAndTheFormAsItWas() {
        // The customer business-type group is emptied before the form opens, so the picker gets no
        // rows.
        backend.data().getAsJsonObject("dictionary").add("customer_business_type", JsonArray())
        val more = open(CrmMoreActivity::class.java)
        val before = more.text(R.id.crm_more_business_type)
        more.tap(R.id.fl_crm_more_business_type)
        val picker = next(more, OptionConfigActivity::class.java)
        picker.menu()
        assertFalse(picker.isFinishing)
        assertEquals(before, more.text(R.id.crm_more_business_type))
    }
}
