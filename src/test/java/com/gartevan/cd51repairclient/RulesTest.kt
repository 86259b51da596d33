/*
 * Unit tests for CommonUtils cover three rules: which strings count as phone numbers, how prices
 * and fractions become text, and the label each order state gets. The labels are read from the
 * app's string resources through Robolectric's application.
 */
package com.gartevan.cd51repairclient

import com.gartevan.cd51repairclient.data.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class RulesTest : AppTest() {
    @Test
    fun phoneNumbersNeedElevenDigitsWithAKnownPrefix() {
        assertTrue(CommonUtils().isPhoneNumber("13812345678"))
        assertTrue(CommonUtils().isPhoneNumber("17712345678"))
        // The number has eleven digits but is refused, so a leading 1 alone is not enough; the
        // second digit must be one of the allowed ones.
        assertFalse(CommonUtils().isPhoneNumber("12812345678"))
        assertFalse(CommonUtils().isPhoneNumber("1381234567"))
        assertFalse(CommonUtils().isPhoneNumber("+8613812345678"))
    }

    @Test
    fun pricesAndPercentsAreFormatted() {
        assertEquals("1.00", CommonUtils().formatPrice(1f))
        // Values below one lose their leading zero, so 0.5 gives ".50", not "0.50".
        assertEquals(".50", CommonUtils().formatPrice(0.5f))
        assertEquals("80%", CommonUtils().formatPercent(0.8f))
        assertEquals("33%", CommonUtils().formatPercent(0.33f))
    }

    @Test
    fun everyOrderStateHasItsLabel() {
        val context = RuntimeEnvironment.getApplication()
        val labels = listOf(R.string.label_state_new_order, R.string.label_state_submit, R.string.label_state_unassign,
                R.string.label_state_unfix, R.string.label_state_fixing, R.string.label_state_fixed,
                R.string.label_state_payed, R.string.label_state_cancel, R.string.label_state_complete)
        // States start at -1, so the label at list position i belongs to state i - 1. The nine
        // labels cover states -1 through 7, and the next state, 8, must give an empty string.
        labels.forEachIndexed { index, label -> assertEquals(context.getString(label), CommonUtils().getOrderStateLabel(context, index - 1)) }
        assertEquals("", CommonUtils().getOrderStateLabel(context, 8))
    }
}
