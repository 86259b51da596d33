/*
 * An end-to-end Robolectric test of the disk-upgrade tab. It picks a version, waits for that
 * version's storage plans, and picks one, checking that the price appears and Next is enabled.
 * Next must then open RepairOrderActivity with the same total. Finally, picking another version
 * must clear the price and disable Next again. The lists fill asynchronously, so each one is
 * awaited with waitFor before its rows are touched.
 */
package com.gartevan.cd51repairclient

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.RadioButton
import com.gartevan.cd51repairclient.AppTesting.click
import com.gartevan.cd51repairclient.AppTesting.fill
import com.gartevan.cd51repairclient.AppTesting.item
import com.gartevan.cd51repairclient.AppTesting.next
import com.gartevan.cd51repairclient.AppTesting.recycle
import com.gartevan.cd51repairclient.AppTesting.text
import com.gartevan.cd51repairclient.AppTesting.waitFor
import com.gartevan.cd51repairclient.features.activity.MainActivity
import com.gartevan.cd51repairclient.features.activity.RepairOrderActivity
import com.gartevan.cd51repairclient.features.fragments.DiskUpgradeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class UpgradeTest : AppTest() {
    @Test
    fun storagePlanOfAVersionIsOrdered() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main.findViewById<RadioButton>(R.id.UIRadioUpgrade))
        val tab = main.fragmentManager.fragments.single { it is DiskUpgradeFragment }.view
        val versions = tab.findViewById<RecyclerView>(R.id.UIRecyclerDiskPhoneVersion)
        val plans = tab.findViewById<RecyclerView>(R.id.UIRecyclerDiskAmount)
        val next = tab.findViewById<Button>(R.id.UIBtnNext)
        // The versions list fills later than setup, so the test waits for all three expected rows.
        waitFor("the versions") { versions.adapter!!.itemCount == 3 }
        click(item(versions, 1))
        waitFor("the plans") { plans.adapter!!.itemCount == 2 }
        assertEquals("16G 升 128G", text(item(plans, 1).findViewById(R.id.UITvColor)))
        // Next stays disabled while no plan is picked.
        assertFalse(next.isEnabled)
        click(item(plans, 1))
        assertEquals("¥329.00", text(tab.findViewById(R.id.UITvPrice)))
        assertTrue(next.isEnabled)
        assertEquals(Color.WHITE, fill(recycle(versions, 1, 2)))
        assertEquals(Color.WHITE, fill(recycle(plans, 1, 0)))
        click(next)
        val order = next(main, RepairOrderActivity::class.java)
        assertEquals("¥329.00", text(order.findViewById(R.id.UITvTotalPrice)))
        // Choosing version 0 after the order screen has opened reloads the plans. The price text
        // must empty and Next must disable, so the plan chosen earlier cannot be ordered.
        click(item(versions, 0))
        waitFor("the other plans") { text(tab.findViewById(R.id.UITvPrice)).isEmpty() }
        assertFalse(next.isEnabled)
    }
}
