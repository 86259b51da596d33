/*
 * Exercises the recycle flow end to end. It covers browsing brands, device types and versions on
 * the recycle tab, answering the evaluation steps, reviewing the estimated price, and filling and
 * submitting the recycle order for on-site pickup or by post. Each test gets a fresh MainActivity
 * from the main property, since JUnit builds a new test instance per method. openEvaluation enters
 * through the tab and answer clicks step options. openOrder skips the evaluation by starting the
 * order screen through Navigator, after which pickArea and fillContact complete the form.
 */
package com.gartevan.cd51repairclient

import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RadioButton
import com.gartevan.cd51repairclient.AppTesting.click
import com.gartevan.cd51repairclient.AppTesting.dialog
import com.gartevan.cd51repairclient.AppTesting.fill
import com.gartevan.cd51repairclient.AppTesting.item
import com.gartevan.cd51repairclient.AppTesting.next
import com.gartevan.cd51repairclient.AppTesting.recycle
import com.gartevan.cd51repairclient.AppTesting.started
import com.gartevan.cd51repairclient.AppTesting.text
import com.gartevan.cd51repairclient.AppTesting.toast
import com.gartevan.cd51repairclient.AppTesting.waitFor
import com.gartevan.cd51repairclient.beans.RecycleItemSubmitBean
import com.gartevan.cd51repairclient.beans.RecycleSubmitResultData
import com.gartevan.cd51repairclient.beans.RecyclerVersionData
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.features.activity.EvaluateActivity
import com.gartevan.cd51repairclient.features.activity.EvaluateReviewActivity
import com.gartevan.cd51repairclient.features.activity.MainActivity
import com.gartevan.cd51repairclient.features.activity.RecycleOrderActivity
import com.gartevan.cd51repairclient.features.activity.RecycleOrderSubmitSuccessActivity
import com.gartevan.cd51repairclient.features.activity.RecyclePostOrderSubmitSuccessActivity
import com.gartevan.cd51repairclient.features.activity.UserTermActivity
import com.gartevan.cd51repairclient.features.fragments.RecycleFragment
import com.gartevan.cd51repairclient.view.dialog.AreaPickerDialog
import com.gartevan.cd51repairclient.view.dialog.TipDialog
import com.google.gson.Gson
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class RecycleTest : AppTest() {
    private val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun recycleTab(): View {
        click(main.findViewById<RadioButton>(R.id.UIRadioRecycle))
        // single fails unless exactly one RecycleFragment is attached after the tab click.
        return main.fragmentManager.fragments.single { it is RecycleFragment }.view
    }

    /** Opens the evaluation of the first listed version (iPhone 8), as the recycle tab does. */
    private fun openEvaluation(): EvaluateActivity {
        val versions = recycleTab().findViewById<RecyclerView>(R.id.UIRecyclerVersion)
        // The version list loads asynchronously, so its first row exists only after this wait.
        waitFor("the versions") { versions.adapter!!.itemCount > 0 }
        click(item(versions, 0))
        return next(main, EvaluateActivity::class.java)
    }

    /** Answers the steps from the first one on with the options at the given positions. */
    private fun answer(evaluation: EvaluateActivity, first: Int, vararg options: Int) {
        val steps = evaluation.findViewById<RecyclerView>(R.id.UIRecyclerEvaluate)
        // All three steps must be listed before any option is clicked.
        waitFor("the steps") { steps.adapter?.itemCount == 3 }
        // For each given option, the step row is first plus its index; for example, answer(e, 1,
        // 1, 0) picks option 1 in step 1 and option 0 in step 2, each inside that row's own option
        // list.
        options.forEachIndexed { step, option -> click(item(item(steps, first + step).findViewById(R.id.recyclerEvaluateItem), option)) }
    }

    @Test
    fun recycleTabListsBrandsTypesAndVersions() {
        val tab = recycleTab()
        val versions = tab.findViewById<RecyclerView>(R.id.UIRecyclerVersion)
        // At first 2 versions are shown, next to 3 brands.
        waitFor("the versions") { versions.adapter!!.itemCount == 2 }
        assertEquals(3, tab.findViewById<RecyclerView>(R.id.UIRecyclerBrand).adapter!!.itemCount)
        // Switching type, then brand, then type back takes the versions from 2 to 1 tablet, to 0
        // for the second brand, and back to 2 phones of that brand.
        click(item(tab.findViewById(R.id.UIRecyclerType), 1))
        waitFor("the tablets") { versions.adapter!!.itemCount == 1 }
        click(item(tab.findViewById(R.id.UIRecyclerBrand), 1))
        waitFor("the other brand") { versions.adapter!!.itemCount == 0 }
        click(item(tab.findViewById(R.id.UIRecyclerType), 0))
        waitFor("its phones") { versions.adapter!!.itemCount == 2 }
        assertEquals("Mate 20", text(item(versions, 0).findViewById(R.id.UITvVersion)))
        click(item(versions, 1))
        val intent = shadowOf(main).nextStartedActivity
        // The clicked version travels as a parcelable extra under recyclerVersionKey, and its id
        // identifies the second row.
        assertEquals("rv5", intent.getParcelableExtra<RecyclerVersionData.RecyclerVersionBean>(IntentKeys().recyclerVersionKey())!!.id)
        // The holder of the selected type, reused for an unselected position, must show the white
        // fill again.
        assertEquals(Color.WHITE, fill(recycle(tab.findViewById(R.id.UIRecyclerType), 0, 1)))
    }

    @Test
    fun evaluationCountsTheAnsweredStepsUntilItIsComplete() {
        val evaluation = openEvaluation()
        val button = evaluation.findViewById<Button>(R.id.UIBtnEvaluate)
        val locale = Locale.getDefault()
        // The first answer runs under a German default locale so that the percent text is checked
        // for locale-independent formatting; finally restores the default so later tests are
        // unaffected.
        Locale.setDefault(Locale.GERMANY)
        try {
            answer(evaluation, 0, 0)
        } finally {
            Locale.setDefault(locale)
        }
        // One of three steps answered gives 33, shown as 33%, and the evaluate button stays
        // disabled until every step is answered.
        assertEquals(33, evaluation.findViewById<ProgressBar>(R.id.UIProgressEvaluate).progress)
        assertEquals("33%", text(evaluation.findViewById(R.id.UITvPercent)))
        assertFalse(button.isEnabled)
        // Steps 1 and 2 are answered next, bringing the count to 3 of 3, which is 100%, and
        // enabling the button.
        answer(evaluation, 1, 1, 0)
        assertEquals("100%", text(evaluation.findViewById(R.id.UITvPercent)))
        assertTrue(button.isEnabled)
        val functions = evaluation.findViewById<RecyclerView>(R.id.UIRecyclerFunction)
        // One function row is ticked, which becomes the single entry the review lists under
        // function results.
        click(item(functions, 0).findViewById(R.id.UITvTypeDetail))
        click(button)
        val review = next(evaluation, EvaluateReviewActivity::class.java)
        waitFor("the price") { text(review.findViewById(R.id.UITvPrice)).isNotEmpty() }
        // The price appears only after the review's request finishes, hence the wait.
        assertEquals("¥1550.00", text(review.findViewById(R.id.UITvPrice)))
        assertEquals(3, review.findViewById<RecyclerView>(R.id.UIRecyclerEvaluateReview).adapter!!.itemCount)
        assertEquals(1, review.findViewById<RecyclerView>(R.id.UIRecyclerFunctionResult).adapter!!.itemCount)
        click(review.findViewById(R.id.UIBtnOrderNow))
        val order = next(review, RecycleOrderActivity::class.java)
        // The order screen carries over the reviewed price unchanged.
        assertEquals("¥1550.00", text(order.findViewById(R.id.UITvTotalPrice)))
        // Re-evaluating closes the review; the function row holder reused for another position
        // must not stay checked.
        click(review.findViewById(R.id.tvReevaluate))
        assertTrue(review.isFinishing)
        assertFalse(recycle(functions, 0, 1).findViewById<CheckBox>(R.id.UITvTypeDetail).isChecked)
    }

    @Test
    fun aRefusedEstimateHidesOrdering() {
        val evaluation = openEvaluation()
        // Answering option 1 in the third step makes the estimate a refusal.
        answer(evaluation, 0, 0, 0, 1)
        click(evaluation.findViewById(R.id.UIBtnEvaluate))
        val review = next(evaluation, EvaluateReviewActivity::class.java)
        // The refusal arrives as a TipDialog, and the order-now button is removed with GONE.
        waitFor("the refusal") { dialog() is TipDialog }
        assertEquals("该机型当前状况无法回收", text(dialog()!!.findViewById(R.id.UITvTip)))
        assertEquals(View.GONE, review.findViewById<View>(R.id.UIBtnOrderNow).visibility)
    }

    private fun openOrder(): RecycleOrderActivity {
        // Starts the order screen directly with a fixed item, so order tests need no evaluation.
        Navigator().startRecycleOrder(main, RecycleItemSubmitBean("iPhone 8", "rv1", "1800.00", "o11,o21,o31"))
        // The area can be picked only once the city field shows its prompt text.
        return next(main, RecycleOrderActivity::class.java).also { order ->
            waitFor("the cities") { text(order.findViewById(R.id.UITvCity)) == "请选择城市" }
        }
    }

    private fun pickArea(order: RecycleOrderActivity, index: Int) {
        click(order.findViewById(R.id.UITvCity))
        // Clicking the city field opens an AreaPickerDialog; its NumberPicker value is set
        // directly and then confirmed with OK.
        val picker = dialog() as AreaPickerDialog
        picker.findViewById<NumberPicker>(R.id.UIPickerArea).value = index
        click(picker.findViewById(R.id.UITvOk))
    }

    private fun fillContact(order: RecycleOrderActivity) {
        order.findViewById<EditText>(R.id.UIEtAddress).setText("人民路 2 号")
        order.findViewById<EditText>(R.id.UIEtName).setText("王五")
        order.findViewById<EditText>(R.id.UIEtPhone).setText("13800000020")
    }

    @Test
    fun onSiteRecycleOrderIsSubmitted() {
        val order = openOrder()
        // Area index 4 has counties, so a county appears and the on-site success screen follows.
        pickArea(order, 4)
        waitFor("the counties") { text(order.findViewById(R.id.UITvCountry)) == "锦江区" }
        fillContact(order)
        click(order.findViewById(R.id.UIBtnSubmit))
        // Submission is asynchronous, so the test waits until the order screen starts another
        // activity.
        waitFor("the success screen") { started(order) != null }
        next(order, RecycleOrderSubmitSuccessActivity::class.java)
    }

    @Test
    fun recycleByPostShowsWhereToSendThePhone() {
        val order = openOrder()
        // Area index 1 hides the county field, which leads to the by-post flow.
        pickArea(order, 1)
        assertEquals(View.INVISIBLE, order.findViewById<View>(R.id.UITvCountry).visibility)
        fillContact(order)
        click(order.findViewById(R.id.UIBtnSubmit))
        waitFor("the success screen") { started(order) != null }
        val success = next(order, RecyclePostOrderSubmitSuccessActivity::class.java)
        assertTrue(text(success.findViewById(R.id.UITvPostAddress)).contains("维修中心"))
        // A result built with only an order id and mail address, and no terms, gives the post
        // success screen an empty terms text.
        val result = Gson().fromJson("{\"orderId\":\"r1\",\"mailInfo\":{\"address\":\"维修中心\"}}", RecycleSubmitResultData::class.java)
        val intent = Intent(main, RecyclePostOrderSubmitSuccessActivity::class.java).putExtra(IntentKeys().recycleSubmitResultKey(), result)
        val withoutTerms = Robolectric.buildActivity(RecyclePostOrderSubmitSuccessActivity::class.java, intent).setup().get()
        assertEquals("", text(withoutTerms.findViewById(R.id.UITvPostTerm)))
    }

    @Test
    fun recycleOrderChecksTheFormAndOpensTheTerms() {
        val order = openOrder()
        // Submitting an empty form first asks for the area; with an area picked, it asks for the
        // address detail.
        click(order.findViewById(R.id.UIBtnSubmit))
        assertEquals(order.getString(R.string.toast_select_area), toast())
        pickArea(order, 1)
        click(order.findViewById(R.id.UIBtnSubmit))
        assertEquals(order.getString(R.string.toast_input_address_detail), toast())
        // The agree box is clicked once, which unticks it and disables submit.
        click(order.findViewById<CheckBox>(R.id.UICbAgree))
        assertFalse(order.findViewById<Button>(R.id.UIBtnSubmit).isEnabled)
        click(order.findViewById(R.id.UITvRecycleTerm))
        val terms = next(order, UserTermActivity::class.java)
        assertEquals(terms.getString(R.string.label_recycle_terms), text(terms.findViewById(R.id.UITvHeadTitle)))
    }
}
