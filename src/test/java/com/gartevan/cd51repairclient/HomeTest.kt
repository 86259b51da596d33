/*
 * Tests the home tab under Robolectric against the server held in AppTesting. It checks the brand
 * grid and where its items lead, and the quick-order form's checks, which run one field at a time.
 * It also checks the SMS code flow through the picture-code dialog, and that the server's refusal
 * texts show as toasts. home is read again on every access, so each lookup uses the HomeFragment's
 * current view.
 */
package com.gartevan.cd51repairclient

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.gartevan.cd51repairclient.AppTesting.answerPictureCode
import com.gartevan.cd51repairclient.AppTesting.click
import com.gartevan.cd51repairclient.AppTesting.dialog
import com.gartevan.cd51repairclient.AppTesting.item
import com.gartevan.cd51repairclient.AppTesting.server
import com.gartevan.cd51repairclient.AppTesting.text
import com.gartevan.cd51repairclient.AppTesting.toast
import com.gartevan.cd51repairclient.AppTesting.waitFor
import com.gartevan.cd51repairclient.beans.BrandInfoData
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.features.activity.MainActivity
import com.gartevan.cd51repairclient.features.activity.RepairOptionActivity
import com.gartevan.cd51repairclient.features.fragments.HomeFragment
import com.gartevan.cd51repairclient.features.fragments.RepairFragment
import com.gartevan.cd51repairclient.view.dialog.TipDialog
import com.gartevan.cd51repairclient.view.dialog.VerifyCodeDialog
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {
    /**
     * A new MainActivity is built for each test method, so no state carries over between tests.
     */
    private val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val home: View get() = main.fragmentManager.fragments.single { it is HomeFragment }.view

    private fun field(id: Int) = home.findViewById<EditText>(id)

    @Test
    fun brandGridShowsEightBrandsAndTheLastOpensTheRepairTab() {
        val grid = home.findViewById<RecyclerView>(R.id.UIRecyclerBrand)
        waitFor("the brands") { grid.adapter!!.itemCount > 0 }
        // With the server's brand list, the grid shows eight items.
        assertEquals(8, grid.adapter!!.itemCount)
        assertEquals("华为", text(item(grid, 1).findViewById(R.id.UITvBrand)))
        // The last of the eight items is the more entry.
        assertEquals(main.getString(R.string.more), text(item(grid, 7).findViewById(R.id.UITvBrand)))
        click(item(grid, 0).findViewById(R.id.UILinearItem))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RepairOptionActivity::class.java.name, intent.component!!.className)
        // The first brand opens RepairOptionActivity with the brand parcel, whose brandId here is
        // 1.
        assertEquals("1", intent.getParcelableExtra<BrandInfoData.BrandInfoBean>(IntentKeys().brandKey())!!.brandId)
        click(item(grid, 7).findViewById(R.id.UILinearItem))
        // The more entry switches the bottom bar to the repair tab and shows RepairFragment.
        assertTrue(main.findViewById<RadioButton>(R.id.UIRadioRepair).isChecked)
        assertTrue(main.fragmentManager.fragments.single { it.isVisible } is RepairFragment)
        val threeBrands = Gson().fromJson("{\"brandInfo\":[{\"brandName\":\"a\"},{\"brandName\":\"b\"},{\"brandName\":\"c\"}]}", BrandInfoData::class.java)
        (main.fragmentManager.fragments.single { it is HomeFragment } as HomeFragment).onSuccess(threeBrands)
        // Fed three brands directly through onSuccess, the grid holds exactly as many items as
        // there are brands.
        assertEquals(3, grid.adapter!!.itemCount)
    }

    /** Gets an SMS code through the code button and the picture-code dialog, as a person would. */
    private fun requestSmsCode(phone: String): String {
        field(R.id.UIEditPhone).setText(phone)
        click(home.findViewById(R.id.UIVerCode))
        val sms = answerPictureCode(phone)
        // The code button's label switching to the count-down text shows that the SMS request went
        // through.
        waitFor("the count-down") { text(home.findViewById(R.id.UIVerCode)).startsWith("剩余") }
        return sms
    }

    @Test
    fun quickOrderIsSentWithTheSmsCode() {
        field(R.id.UIEditName).setText("张三")
        val sms = requestSmsCode("13800000001")
        field(R.id.UIEditVerCode).setText(sms)
        click(home.findViewById(R.id.UIBtnOrderNow))
        waitFor("the reply") { dialog() is TipDialog }
        assertEquals("下单成功，我们会尽快与您联系", text(dialog()!!.findViewById(R.id.UITvTip)))
        // After a successful order the name field is cleared.
        assertEquals("", field(R.id.UIEditName).text.toString())
    }

    @Test
    fun quickOrderFormChecksEachFieldInTurn() {
        // With everything empty, the contact check fails first.
        click(home.findViewById(R.id.UIBtnOrderNow))
        assertEquals(main.getString(R.string.toast_input_contact), toast())
        field(R.id.UIEditName).setText("张三")
        field(R.id.UIEditPhone).setText("1380000")
        click(home.findViewById(R.id.UIBtnOrderNow))
        // A seven-digit phone fails the phone check.
        assertEquals(main.getString(R.string.toast_input_correct_phone), toast())
        click(home.findViewById(R.id.UIVerCode))
        // The code button runs the same phone check before it opens any dialog.
        assertEquals(main.getString(R.string.toast_input_correct_phone), toast())
        field(R.id.UIEditPhone).setText("13800000002")
        click(home.findViewById(R.id.UIBtnOrderNow))
        // Once name and phone pass, the missing SMS code is reported last.
        assertEquals(main.getString(R.string.toast_input_sms_code), toast())
    }

    @Test
    fun wrongCodesAreRefusedWithTheServersMessage() {
        field(R.id.UIEditPhone).setText("13800000003")
        click(home.findViewById(R.id.UIVerCode))
        val codeDialog = dialog() as VerifyCodeDialog
        waitFor("the picture code") { server.pictureCode("13800000003") != null }
        // 0000x is never a valid picture code, so the server refuses it.
        codeDialog.findViewById<EditText>(R.id.UIEditCode).setText("0000x")
        click(codeDialog.findViewById(R.id.UIBtnOk))
        waitFor("the refusal") { toast() == "图片验证码错误" }
        // A refused picture code leaves the dialog open for another try.
        assertTrue(codeDialog.isShowing)
        field(R.id.UIEditName).setText("张三")
        // No SMS code was ever sent for this phone, so the server refuses the order with its own
        // message.
        field(R.id.UIEditVerCode).setText("123")
        click(home.findViewById(R.id.UIBtnOrderNow))
        waitFor("the refusal") { toast() == "短信验证码错误" }
    }
}
