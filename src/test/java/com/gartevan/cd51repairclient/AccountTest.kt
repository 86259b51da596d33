/*
 * Tests the account features under Robolectric against the server held in AppTesting. They cover
 * login with the picture and SMS codes, and the Me tab following the login state and logging out.
 * They also cover the customer-service call, which depends on the CALL_PHONE permission. Finally,
 * they list a phone's orders in My Orders and open their reviews and express form. Orders are
 * placed through the real repositories, and the login state is read back through PreferenceStore.
 * The main looper only runs while waitFor or click pump it, so replies and subscribe callbacks
 * arrive only inside those calls.
 */
package com.gartevan.cd51repairclient

import android.Manifest
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.gartevan.cd51repairclient.AppTesting.answerPictureCode
import com.gartevan.cd51repairclient.AppTesting.click
import com.gartevan.cd51repairclient.AppTesting.dialog
import com.gartevan.cd51repairclient.AppTesting.item
import com.gartevan.cd51repairclient.AppTesting.next
import com.gartevan.cd51repairclient.AppTesting.server
import com.gartevan.cd51repairclient.AppTesting.started
import com.gartevan.cd51repairclient.AppTesting.text
import com.gartevan.cd51repairclient.AppTesting.toast
import com.gartevan.cd51repairclient.AppTesting.waitFor
import com.gartevan.cd51repairclient.beans.RecycleItemSubmitBean
import com.gartevan.cd51repairclient.data.PreferenceStore
import com.gartevan.cd51repairclient.features.account.RecycleRepository
import com.gartevan.cd51repairclient.features.account.RepairRepository
import com.gartevan.cd51repairclient.features.activity.ExpressActivity
import com.gartevan.cd51repairclient.features.activity.LoginActivity
import com.gartevan.cd51repairclient.features.activity.MainActivity
import com.gartevan.cd51repairclient.features.activity.MyOrderActivity
import com.gartevan.cd51repairclient.features.activity.RecycleOrderReviewActivity
import com.gartevan.cd51repairclient.features.activity.RepairOrderReviewActivity
import com.gartevan.cd51repairclient.features.activity.SwitchLangActivity
import com.gartevan.cd51repairclient.features.fragments.PersonZoneFragment
import com.gartevan.cd51repairclient.view.dialog.CustomServiceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AccountTest : AppTest() {
    /**
     * JUnit creates a new test instance per test method, so each test starts from a freshly built
     * and resumed MainActivity.
     */
    private val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun meTab(): View {
        click(main.findViewById<RadioButton>(R.id.UIRadioMe))
        // single throws unless exactly one PersonZoneFragment is attached, so the test fails
        // loudly if the tab setup changes.
        return main.fragmentManager.fragments.single { it is PersonZoneFragment }.view
    }

    /** Logs in on the login screen with the picture code and the SMS code the stand-in sent. */
    private fun logIn(login: LoginActivity, phone: String, smsCode: (String) -> String = { it }) {
        login.findViewById<EditText>(R.id.UIEditPhone).setText(phone)
        click(login.findViewById(R.id.UIVerifyCode))
        // The code button opens the picture-code dialog. answerPictureCode answers that dialog and
        // returns the SMS code the server sent. The smsCode lambda can then alter it before it is
        // typed: the default leaves it unchanged.
        login.findViewById<EditText>(R.id.UIEditCode).setText(smsCode(answerPictureCode(phone)))
        click(login.findViewById(R.id.UIBtnLogin))
    }

    @Test
    fun loginWorksOnlyWithTheSentSmsCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With the phone field still empty, the phone check comes first and produces the
        // correct-phone toast.
        click(login.findViewById(R.id.UIBtnLogin))
        assertEquals(login.getString(R.string.toast_input_correct_phone), toast())
        login.findViewById<EditText>(R.id.UIEditPhone).setText("13800000030")
        // With a valid phone but no code, the next check in line produces the SMS-code toast.
        click(login.findViewById(R.id.UIBtnLogin))
        assertEquals(login.getString(R.string.toast_input_sms_code), toast())
        // Adds one to the sent code, for example 1234 becomes 1235, so the server receives a wrong
        // code.
        logIn(login, "13800000030") { (it.toInt() + 1).toString() }
        waitFor("the refusal") { toast() == "短信验证码错误" }
        // A refused login leaves the activity open and saves no phone, so getPhone still returns
        // an empty string.
        assertFalse(login.isFinishing)
        assertEquals("", PreferenceStore().getPhone(login))
        // Types the code the server really sent without requesting a new one, so the same code
        // must still be accepted after a failed attempt.
        login.findViewById<EditText>(R.id.UIEditCode).setText(server.smsCode("13800000030"))
        click(login.findViewById(R.id.UIBtnLogin))
        waitFor("the login") { login.isFinishing }
        assertEquals("13800000030", PreferenceStore().getPhone(login))
    }

    @Test
    fun meTabFollowsTheLoginStateAndLogsOut() {
        val tab = meTab()
        // While logged out, the name line shows the login_now text.
        assertEquals(main.getString(R.string.login_now), text(tab.findViewById(R.id.UITvName)))
        click(tab.findViewById(R.id.UIItemMyOrder))
        // Tapping My Orders while logged out opens LoginActivity instead of the order list.
        val login = next(main, LoginActivity::class.java)
        logIn(login, "13800000031")
        waitFor("the login") { login.isFinishing }
        // Returning from login is not simulated, so onResume is called by hand to make the tab
        // read the saved phone again.
        main.fragmentManager.fragments.single { it is PersonZoneFragment }.onResume()
        assertEquals("13800000031", text(tab.findViewById(R.id.UITvName)))
        click(tab.findViewById(R.id.UIItemMyOrder))
        // Once logged in, the same item opens MyOrderActivity directly.
        assertEquals(MyOrderActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(tab.findViewById(R.id.UIItemChangeLang))
        assertEquals(SwitchLangActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(tab.findViewById(R.id.UIBtnLogout))
        // Logging out hides the logout button, restores the login_now label and clears the saved
        // phone.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.UIBtnLogout).visibility)
        assertEquals(main.getString(R.string.login_now), text(tab.findViewById(R.id.UITvName)))
        assertEquals("", PreferenceStore().getPhone(main))
    }

    @Test
    fun customerServiceCallsOnlyWithThePermission() {
        val tab = meTab()
        // With CALL_PHONE denied, confirming the dialog must start no activity at all.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE)
        click(tab.findViewById(R.id.UIItemCustomService))
        click(dialog()!!.findViewById(R.id.UIBtnOk))
        assertNull(started(main))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        click(tab.findViewById(R.id.UIItemCustomService))
        // Once the permission is granted, the dialog shown is a CustomServiceDialog.
        assertTrue(dialog() is CustomServiceDialog)
        click(dialog()!!.findViewById(R.id.UIBtnOk))
        val call = shadowOf(main).nextStartedActivity
        // Its OK button starts ACTION_CALL with a tel: URI built from the contact_phone string.
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:" + main.getString(R.string.contact_phone), call.data.toString())
    }

    /** Places a repair by post and an on-site recycle for phone through the app's repositories. */
    private fun placeOrders(phone: String) {
        // The subscribe callbacks only run while waitFor pumps the main looper, so each wait
        // checks the counter after pumping.
        var placed = 0
        // The type argument 2 matches IntentKeys.repairSubmitType, which marks a repair sent by
        // post.
        RepairRepository().submitRepair("1011-battery", "", "", "赵六", phone, "", "2", "").subscribe { placed++ }
        waitFor("the repair order") { placed == 1 }
        // The type argument 4 matches IntentKeys.localSubmitType, which marks an on-site recycle.
        RecycleRepository().submitRecycle("0", phone, "赵六", "110101", "人民路 3 号",
                listOf(RecycleItemSubmitBean("iPhone 8", "rv1", "1800.00", "o11,o21,o31")), "4", "").subscribe { placed++ }
        waitFor("the orders") { placed == 2 }
    }

    @Test
    fun myOrdersListTheOrdersOfThePhoneAndOpenTheirReviewsAndExpress() {
        placeOrders("13800000032")
        // Saving the phone directly marks the user as logged in without going through the login
        // screen.
        PreferenceStore().savePhone(main, "13800000032")
        click(meTab().findViewById(R.id.UIItemMyOrder))
        val orders = next(main, MyOrderActivity::class.java)
        val list = orders.findViewById<RecyclerView>(R.id.UIRecyclerOrder)
        waitFor("the orders") { list.adapter!!.itemCount == 2 }
        // The test expects the recycle order, placed second, at position 0 and the repair order at
        // position 1.
        val recycle = item(list, 0)
        val repair = item(list, 1)
        assertEquals(main.getString(R.string.label_type_recycle), text(recycle.findViewById(R.id.UITvOrderType)))
        // Only the repair-by-post row shows the express link; the on-site recycle row hides it.
        assertEquals(View.GONE, recycle.findViewById<View>(R.id.UITvExpress).visibility)
        assertEquals(main.getString(R.string.label_type_repair), text(repair.findViewById(R.id.UITvOrderType)))
        assertEquals(View.VISIBLE, repair.findViewById<View>(R.id.UITvExpress).visibility)
        // The price 199.00 comes from the server's reply for the repair order.
        assertEquals(main.getString(R.string.label_order_price, "199.00"), text(repair.findViewById(R.id.UITvOrderPrice)))
        click(repair)
        val repairReview = next(orders, RepairOrderReviewActivity::class.java)
        waitFor("the repair review") { repairReview.findViewById<RecyclerView>(R.id.UIRecyclerFault).adapter!!.itemCount == 1 }
        assertEquals("金色", text(repairReview.findViewById<View>(R.id.itemColor).findViewById(R.id.tvContent)))
        click(repair.findViewById(R.id.UITvExpress))
        val express = next(orders, ExpressActivity::class.java)
        click(express.findViewById(R.id.UIBtnSubmit))
        // The express form checks the company first and the number second, each with its own
        // toast.
        assertEquals(express.getString(R.string.hint_input_express_company), toast())
        express.findViewById<EditText>(R.id.UIEditExpressCompany).setText("顺丰")
        click(express.findViewById(R.id.UIBtnSubmit))
        assertEquals(express.getString(R.string.toast_input_express_no), toast())
        express.findViewById<EditText>(R.id.UIEditExpressNo).setText("SF1234567")
        click(express.findViewById(R.id.UIBtnSubmit))
        waitFor("the express to be saved") { express.isFinishing }
        assertEquals("快递信息已提交", toast())
        Thread.sleep(1000) // the list ignores a second tap within a second
        // The row is fetched again rather than reusing the old view, because the list may have
        // rebound it.
        click(item(list, 1).findViewById(R.id.UITvExpress))
        val again = next(orders, ExpressActivity::class.java)
        // Reopening the form loads the saved number and company back into its fields.
        waitFor("the saved express") { text(again.findViewById(R.id.UIEditExpressNo)) == "SF1234567" }
        assertEquals("顺丰", text(again.findViewById(R.id.UIEditExpressCompany)))
        click(item(list, 0))
        val recycleReview = next(orders, RecycleOrderReviewActivity::class.java)
        waitFor("the recycle review") { recycleReview.findViewById<RecyclerView>(R.id.UIRecyclerPhone).adapter!!.itemCount == 1 }
        // The total shown is the single recycled item's price, 1800.00, with the currency sign in
        // front.
        assertEquals("¥1800.00", text(recycleReview.findViewById<View>(R.id.UIItemTotalPrice).findViewById(R.id.tvContent)))
        click(recycleReview.findViewById(R.id.UIBtnContactCustomService))
        assertTrue(dialog() is CustomServiceDialog)
        click(recycleReview.findViewById(R.id.UIBtnToHome))
        // The back-to-home button starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(recycleReview).nextStartedActivity.component!!.className)
    }
}
