/*
 * Exercises the repair flow: the repair tab's banner and brand list, the option screen where
 * version, colour and fault plans fill a cart, and the fault detail screen. It also covers the
 * repair order form with area, contact and coupons, and both on-site and by-post submission.
 * openOptions enters through a brand row, and faults waits until the chained version, colour and
 * fault loads have filled the fault list, so tests call it before touching plans. openOrder skips
 * those screens by building RepairItemSubmitBean lists directly. server.unavailable is switched on
 * only inside try blocks whose finally switches it back, so a failed wait never leaves later
 * requests failing.
 */
package com.gartevan.cd51repairclient

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import com.gartevan.cd51repairclient.AppTesting.click
import com.gartevan.cd51repairclient.AppTesting.dialog
import com.gartevan.cd51repairclient.AppTesting.fill
import com.gartevan.cd51repairclient.AppTesting.item
import com.gartevan.cd51repairclient.AppTesting.next
import com.gartevan.cd51repairclient.AppTesting.recycle
import com.gartevan.cd51repairclient.AppTesting.server
import com.gartevan.cd51repairclient.AppTesting.started
import com.gartevan.cd51repairclient.AppTesting.text
import com.gartevan.cd51repairclient.AppTesting.toast
import com.gartevan.cd51repairclient.AppTesting.waitFor
import com.gartevan.cd51repairclient.beans.RepairItemSubmitBean
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.features.activity.MainActivity
import com.gartevan.cd51repairclient.features.activity.RepairOptionActivity
import com.gartevan.cd51repairclient.features.activity.RepairOptionDetailActivity
import com.gartevan.cd51repairclient.features.activity.RepairOrderActivity
import com.gartevan.cd51repairclient.features.activity.RepairOrderReviewActivity
import com.gartevan.cd51repairclient.features.activity.RepairOrderSubmitSuccessActivity
import com.gartevan.cd51repairclient.features.activity.RepairPostOrderSubmitSuccessActivity
import com.gartevan.cd51repairclient.features.activity.UserTermActivity
import com.gartevan.cd51repairclient.features.fragments.RepairFragment
import com.gartevan.cd51repairclient.features.fragments.RepairOptionDetailFragment
import com.gartevan.cd51repairclient.features.fragments.RepairOptionFragment
import com.gartevan.cd51repairclient.view.CartView
import com.gartevan.cd51repairclient.view.dialog.AreaPickerDialog
import com.gartevan.cd51repairclient.view.dialog.TipDialog
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class RepairTest : AppTest() {
    private val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun repairTab(): View {
        click(main.findViewById<RadioButton>(R.id.UIRadioRepair))
        // single fails unless exactly one RepairFragment is attached after the tab click.
        return main.fragmentManager.fragments.single { it is RepairFragment }.view
    }

    private fun openOptions(brandPosition: Int): RepairOptionActivity {
        val list = repairTab().findViewById<RecyclerView>(R.id.UIRecyclerBrand)
        // The click goes to the row's UIRelativeBrand view rather than the row itself.
        click(item(list, brandPosition).findViewById(R.id.UIRelativeBrand))
        return next(main, RepairOptionActivity::class.java)
    }

    /** The fault list of the options screen, once its chain of loads has filled it. */
    private fun faults(options: RepairOptionActivity): RecyclerView {
        val faults = options.findViewById<RecyclerView>(R.id.UIRecyclerFault)
        // Three faults mark the end of the load chain; versions and colours are read only after
        // this.
        waitFor("the faults") { faults.adapter?.itemCount == 3 }
        return faults
    }

    /** The order screen as the option screens open it, with plans of the stand-in's catalogue. */
    private fun openOrder(vararg plans: Pair<String, String>): RepairOrderActivity {
        // Each pair becomes one bean whose id fills both id fields; for example, "1011-battery" to
        // "199.00" becomes plan "plan 1011-battery" priced "199.00".
        Navigator().startRepairOrder(main, ArrayList(plans.map { (id, price) -> RepairItemSubmitBean("f", "plan $id", price, id, id) }))
        return next(main, RepairOrderActivity::class.java)
    }

    @Test
    fun repairTabShowsTheBannerAndBrandsAndABrandOpensItsOptions() {
        val tab = repairTab()
        val banner = tab.findViewById<Banner>(R.id.UIBanner)
        // The banner holds two children, and only the first is visible.
        assertEquals(2, banner.childCount)
        assertEquals(View.VISIBLE, banner.getChildAt(0).visibility)
        assertEquals(View.GONE, banner.getChildAt(1).visibility)
        val list = tab.findViewById<RecyclerView>(R.id.UIRecyclerBrand)
        waitFor("the brands") { list.adapter!!.itemCount == 10 }
        // The tenth and last brand row is iPad.
        assertEquals("iPad", text(item(list, 9).findViewById(R.id.UITvBrand)))
        click(item(list, 2).findViewById(R.id.UIRelativeBrand))
        // started gives the class name of the activity that main launched.
        assertEquals(RepairOptionActivity::class.java.name, started(main))
    }

    @Test
    fun repairTabRetriesAfterANetworkError() {
        // Set before the tab opens so that its first brand load fails.
        server.unavailable = true
        val tab = try {
            repairTab().also { tab -> waitFor("the error view") { tab.findViewById<View>(R.id.UILayoutNetErr).visibility == View.VISIBLE } }
        } finally {
            server.unavailable = false
        }
        // Refresh reloads the brands, and the error view must hide once all 10 arrive.
        click(tab.findViewById(R.id.UIBtnRefresh))
        val list = tab.findViewById<RecyclerView>(R.id.UIRecyclerBrand)
        waitFor("the brands") { list.adapter!!.itemCount == 10 }
        assertEquals(View.GONE, tab.findViewById<View>(R.id.UILayoutNetErr).visibility)
    }

    @Test
    fun optionsLoadInAChainAndCheckedPlansFillTheCart() {
        val options = openOptions(0)
        val faults = faults(options)
        assertEquals(3, options.findViewById<RecyclerView>(R.id.UIRecyclerVersion).adapter!!.itemCount)
        assertEquals(2, options.findViewById<RecyclerView>(R.id.UIRecyclerColor).adapter!!.itemCount)
        val cart = options.findViewById<CartView>(R.id.UICartView)
        // A CartView built with no attributes starts at "0", the same count the screen's cart
        // starts from.
        assertEquals("0", CartView(options, Robolectric.buildAttributeSet().build()).mNumber)
        val next = options.findViewById<Button>(R.id.UIBtnNext)
        assertFalse(next.isEnabled)
        // plan(f, p) is the p-th plan inside fault row f's nested option list.
        fun plan(fault: Int, position: Int) = item(item(faults, fault).findViewById(R.id.UIRecyclerRepairOption), position)
        click(plan(0, 0).findViewById(R.id.UIRelativeOption))
        click(plan(1, 0).findViewById(R.id.UIRelativeOption))
        // The first plans of faults 0 and 1 cost 599 and 199, so the cart counts 2 and totals
        // 798.0; unticking the first leaves a count of 1 and 199.0.
        assertEquals("2", cart.mNumber)
        assertEquals("798.0", text(options.findViewById(R.id.UITvPlanPrice)))
        click(plan(0, 0).findViewById(R.id.UIRelativeOption))
        assertEquals("1", cart.mNumber)
        assertEquals("199.0", text(options.findViewById(R.id.UITvPlanPrice)))
        assertTrue(next.isEnabled)
        click(next)
        val order = next(options, RepairOrderActivity::class.java)
        // Only the remaining plan reaches the order, where its price is shown with two decimals as
        // ¥199.00.
        assertEquals(1, order.findViewById<RecyclerView>(R.id.UIRecyclerRepairInfo).adapter!!.itemCount)
        assertEquals("¥199.00", text(order.findViewById(R.id.UITvTotalPrice)))
    }

    @Test
    fun anotherColourEmptiesTheCart() {
        val options = openOptions(0)
        val faults = faults(options)
        click(item(item(faults, 0).findViewById(R.id.UIRecyclerRepairOption), 0).findViewById(R.id.UIRelativeOption))
        // Picking the second colour clears the chosen plan, the count, the price and the Next
        // button.
        click(item(options.findViewById(R.id.UIRecyclerColor), 1))
        assertEquals("0", options.findViewById<CartView>(R.id.UICartView).mNumber)
        assertEquals("", text(options.findViewById(R.id.UITvPlanPrice)))
        assertFalse(options.findViewById<Button>(R.id.UIBtnNext).isEnabled)
        // The holder of the selected colour, reused for the first position, must return to the
        // white fill.
        assertEquals(Color.WHITE, fill(recycle(options.findViewById(R.id.UIRecyclerColor), 1, 0)))
    }

    @Test
    fun recreatedOptionScreensKeepOneFragment() {
        val options = openOptions(0)
        val faults = faults(options)
        // Tapping a fault's title opens its detail screen rather than choosing a plan.
        click(item(faults, 0).findViewById(R.id.UILinearTitle))
        val detail = shadowOf(options).nextStartedActivity
        // After recreate, the activity must hold one RepairOptionFragment, not a restored one plus
        // a newly added one; the same holds for the detail screen built from the captured intent.
        assertEquals(1, Robolectric.buildActivity(RepairOptionActivity::class.java, options.intent).setup().recreate().get()
                .fragmentManager.fragments.filterIsInstance<RepairOptionFragment>().size)
        assertEquals(1, Robolectric.buildActivity(RepairOptionDetailActivity::class.java, detail).setup().recreate().get()
                .fragmentManager.fragments.filterIsInstance<RepairOptionDetailFragment>().size)
    }

    @Test
    fun faultDetailChoosesPlansForTheOrder() {
        val options = openOptions(0)
        val faults = faults(options)
        click(item(faults, 0).findViewById(R.id.UILinearTitle))
        val detail = next(options, RepairOptionDetailActivity::class.java)
        // Fault 0's title carries over to the detail screen.
        assertEquals("屏幕", text(detail.findViewById(R.id.UITvFaultTitle)))
        val plans = detail.findViewById<RecyclerView>(R.id.UIRecyclerOptionDetail)
        val next = detail.findViewById<Button>(R.id.UIBtnNext)
        assertFalse(next.isEnabled)
        // Choosing plan 1 shows its check mark and enables Next; the ¥299.00 total later is that
        // plan's price.
        click(item(plans, 1))
        assertEquals(View.VISIBLE, item(plans, 1).findViewById<View>(R.id.UIIvChecked).visibility)
        assertTrue(next.isEnabled)
        // The checked holder, reused for position 0, must hide its check mark again.
        assertEquals(View.INVISIBLE, recycle(plans, 1, 0).findViewById<View>(R.id.UIIvChecked).visibility)
        click(next)
        val order = next(detail, RepairOrderActivity::class.java)
        assertEquals("¥299.00", text(order.findViewById(R.id.UITvTotalPrice)))
    }

    private fun pickArea(order: RepairOrderActivity, viewId: Int, index: Int) {
        click(order.findViewById(viewId))
        // The picker index is set directly and confirmed with OK, without scrolling.
        val picker = dialog() as AreaPickerDialog
        picker.findViewById<NumberPicker>(R.id.UIPickerArea).value = index
        click(picker.findViewById(R.id.UITvOk))
    }

    private fun fillContact(order: RepairOrderActivity, phone: String) {
        order.findViewById<EditText>(R.id.UIEtAddress).setText("人民路 1 号")
        order.findViewById<EditText>(R.id.UIEtName).setText("李四")
        order.findViewById<EditText>(R.id.UIEtPhone).setText(phone)
    }

    @Test
    fun onSiteRepairOrderWithACouponIsSubmitted() {
        // One screen plan at 599.00; the coupon chosen later brings this down to ¥549.00.
        val order = openOrder("1011-screen-a" to "599.00")
        waitFor("the cities") { text(order.findViewById(R.id.UITvCity)) == "请选择城市" }
        // Area index 2 has counties, so the county field fills and the order is on-site.
        pickArea(order, R.id.UITvCity, 2)
        waitFor("the counties") { text(order.findViewById(R.id.UITvCountry)) == "东城区" }
        fillContact(order, "13800000010")
        val coupons = order.findViewById<RecyclerView>(R.id.UIRecyclerCoupon)
        // The coupon section becomes visible once its two coupons have loaded.
        waitFor("the coupons") { order.findViewById<View>(R.id.UILinearCoupon).visibility == View.VISIBLE }
        assertEquals(2, coupons.adapter!!.itemCount)
        click(item(coupons, 0))
        assertEquals("¥549.00", text(order.findViewById(R.id.UITShouldPay)))
        click(order.findViewById(R.id.UIBtnSubmit))
        waitFor("the success screen") { started(order) != null }
        // The success screen leads to the order review, which shows the paid ¥549.00 and the
        // version once its data arrives.
        val success = next(order, RepairOrderSubmitSuccessActivity::class.java)
        click(success.findViewById(R.id.btnToOrder))
        val review = next(success, RepairOrderReviewActivity::class.java)
        waitFor("the review") { text(review.findViewById<View>(R.id.UIItemTotalPrice).findViewById(R.id.tvContent)) == "¥549.00" }
        assertEquals("iPhone 8", text(review.findViewById<View>(R.id.itemVersion).findViewById(R.id.tvContent)))
    }

    @Test
    fun couponsStopAtTheLimit() {
        val order = openOrder("1011-screen-a" to "599.00")
        // Only the phone is entered here, and the coupon list is awaited right after.
        order.findViewById<EditText>(R.id.UIEtPhone).setText("13800000011")
        val coupons = order.findViewById<RecyclerView>(R.id.UIRecyclerCoupon)
        waitFor("the coupons") { coupons.adapter?.itemCount == 2 }
        click(item(coupons, 0))
        // With one coupon already chosen, a second raises a TipDialog naming the limit of 1, and
        // the amount stays at ¥549.00.
        click(item(coupons, 1))
        assertTrue(dialog() is TipDialog)
        assertEquals(order.getString(R.string.toast_coupon_limit, "1"), text(dialog()!!.findViewById(R.id.UITvTip)))
        assertEquals("¥549.00", text(order.findViewById(R.id.UITShouldPay)))
        // Unticking the first coupon restores ¥599.00 and then allows the second to be chosen.
        click(item(coupons, 0))
        assertEquals("¥599.00", text(order.findViewById(R.id.UITShouldPay)))
        click(item(coupons, 1))
        // The holder of the chosen second coupon, reused for position 0, must be unchecked and
        // white again.
        val row = recycle(coupons, 1, 0)
        assertFalse(row.findViewById<CheckBox>(R.id.cbCoupon).isChecked)
        assertEquals(Color.WHITE, fill(row))
    }

    @Test
    fun repairByPostShowsWhereToSendThePhone() {
        val order = openOrder("1011-battery" to "199.00")
        waitFor("the cities") { text(order.findViewById(R.id.UITvCity)) == "请选择城市" }
        // Area index 1 has no counties, so the county field is invisible and the order goes by
        // post.
        pickArea(order, R.id.UITvCity, 1)
        assertEquals(View.INVISIBLE, order.findViewById<View>(R.id.UITvCountry).visibility)
        fillContact(order, "13800000012")
        click(order.findViewById(R.id.UIBtnSubmit))
        waitFor("the success screen") { started(order) != null }
        val success = next(order, RepairPostOrderSubmitSuccessActivity::class.java)
        assertEquals("收件组", text(success.findViewById(R.id.UITvPostUserName)))
        // The post terms text is expected to span three lines.
        assertEquals(3, text(success.findViewById(R.id.UITvPostTerm)).lines().size)
    }

    @Test
    fun orderFormChecksTheAreaAndContactAndOpensTheTerms() {
        val order = openOrder("1011-battery" to "199.00")
        waitFor("the cities") { text(order.findViewById(R.id.UITvCity)) == "请选择城市" }
        val submit = order.findViewById<Button>(R.id.UIBtnSubmit)
        click(submit)
        assertEquals(order.getString(R.string.toast_select_area), toast())
        // With requests failing, area index 2 cannot load its counties, so the area still counts
        // as unselected.
        server.unavailable = true
        try {
            pickArea(order, R.id.UITvCity, 2)
            click(submit)
        } finally {
            server.unavailable = false
        }
        assertEquals(order.getString(R.string.toast_select_area), toast())
        // After index 3 and then index 0 the area check still fails; only index 1 then passes it.
        pickArea(order, R.id.UITvCity, 3)
        pickArea(order, R.id.UITvCity, 0)
        click(submit)
        assertEquals(order.getString(R.string.toast_select_area), toast())
        pickArea(order, R.id.UITvCity, 1)
        click(submit)
        // From here, each submit reports the next missing field in turn: address, contact name,
        // and then a phone number the form rejects.
        assertEquals(order.getString(R.string.toast_input_address_detail), toast())
        order.findViewById<EditText>(R.id.UIEtAddress).setText("人民路 1 号")
        click(submit)
        assertEquals(order.getString(R.string.toast_input_contact), toast())
        order.findViewById<EditText>(R.id.UIEtName).setText("李四")
        order.findViewById<EditText>(R.id.UIEtPhone).setText("2380000001")
        click(submit)
        assertEquals(order.getString(R.string.toast_input_correct_phone), toast())
        click(order.findViewById(R.id.UICbAgree))
        // Unticking the agree box disables submit.
        assertFalse(submit.isEnabled)
        click(order.findViewById(R.id.UITvrepairTerm))
        val terms = next(order, UserTermActivity::class.java)
        // The repair terms link opens the same terms screen as recycling, titled with
        // label_repair_terms.
        assertEquals(terms.getString(R.string.label_repair_terms), text(terms.findViewById(R.id.UITvHeadTitle)))
    }
}
