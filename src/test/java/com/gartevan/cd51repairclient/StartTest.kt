/*
 * Robolectric tests of app start-up. The splash activity must set the token and language in
 * AppApplication as soon as it is set up, but start the main screen only later. On the main
 * screen, each bottom radio button must bring its own fragment into the container.
 */
package com.gartevan.cd51repairclient

import android.app.Fragment
import android.widget.RadioButton
import com.gartevan.cd51repairclient.AppTesting.click
import com.gartevan.cd51repairclient.AppTesting.started
import com.gartevan.cd51repairclient.AppTesting.waitFor
import com.gartevan.cd51repairclient.data.Language
import com.gartevan.cd51repairclient.features.activity.LogoActivity
import com.gartevan.cd51repairclient.features.activity.MainActivity
import com.gartevan.cd51repairclient.features.fragments.DiskUpgradeFragment
import com.gartevan.cd51repairclient.features.fragments.HomeFragment
import com.gartevan.cd51repairclient.features.fragments.PersonZoneFragment
import com.gartevan.cd51repairclient.features.fragments.RecycleFragment
import com.gartevan.cd51repairclient.features.fragments.RepairFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {
    @Test
    fun splashSetsTheSessionAndOpensTheMainScreenAfterTwoSeconds() {
        val logo = Robolectric.buildActivity(LogoActivity::class.java).setup().get()
        assertEquals("1.0", AppApplication.token)
        assertEquals(Language.CN, AppApplication.session)
        // Right after setup no activity has been started, so the hand-off to MainActivity is
        // delayed. waitFor then polls until started(logo) reports one.
        assertNull(started(logo))
        waitFor("the main screen") { started(logo) != null }
        assertEquals(MainActivity::class.java.name, started(logo))
    }

    @Test
    fun bottomBarSwitchesTheTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single fails the test if no fragment, or more than one, is visible in UIContainer. A tab
        // switch that leaves the old fragment showing is therefore caught.
        fun shown(): Fragment = main.fragmentManager.fragments.single { it.isVisible && it.id == R.id.UIContainer }
        assertEquals(HomeFragment::class.java, shown().javaClass)
        // mapOf keeps insertion order, so Home is clicked last and the loop also checks the return
        // to the first tab.
        val tabs = mapOf(R.id.UIRadioRepair to RepairFragment::class.java, R.id.UIRadioRecycle to RecycleFragment::class.java,
                R.id.UIRadioUpgrade to DiskUpgradeFragment::class.java, R.id.UIRadioMe to PersonZoneFragment::class.java,
                R.id.UIRadioHome to HomeFragment::class.java)
        for ((tab, fragment) in tabs) {
            click(main.findViewById<RadioButton>(tab))
            assertEquals(fragment, shown().javaClass)
        }
    }
}
