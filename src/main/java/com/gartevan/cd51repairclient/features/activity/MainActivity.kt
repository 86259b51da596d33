/*
 * Hosts the bottom-navigation screen, where each radio button in UINavBottom maps to one fragment
 * in UIContainer. A fragment is created and added the first time its tab is chosen, then kept and
 * only hidden or shown, so it keeps its state while other tabs are visible. currentFragment tracks
 * the one on screen so the next switch can hide it. showRepairTab lets other code jump to the
 * repair tab and also updates the radio buttons.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.features.BaseActivity
import com.gartevan.cd51repairclient.features.BaseFragment
import com.gartevan.cd51repairclient.features.fragments.DiskUpgradeFragment
import com.gartevan.cd51repairclient.features.fragments.HomeFragment
import com.gartevan.cd51repairclient.features.fragments.PersonZoneFragment
import com.gartevan.cd51repairclient.features.fragments.RecycleFragment
import com.gartevan.cd51repairclient.features.fragments.RepairFragment
import com.jakewharton.rxbinding2.widget.checked
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {
    // Each tab fragment stays null until its tab is first opened; after that the same instance is
    // reused.
    private var homeFragment: HomeFragment? = null
    private var repairFragment: RepairFragment? = null
    private var recycleFragment: RecycleFragment? = null
    private var upgradeFragment: DiskUpgradeFragment? = null
    private var meFragment: PersonZoneFragment? = null
    private var currentFragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Shows the home tab at start; currentFragment is still null here, so nothing is hidden.
        switchFragment(R.id.UIRadioHome)
        UINavBottom.setOnCheckedChangeListener { _, id ->
            switchFragment(id)
        }

    }

    fun showRepairTab() {
        val transaction = fragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }
        if (repairFragment == null) {
            repairFragment = RepairFragment()
            transaction.add(R.id.UIContainer, repairFragment)
        }
        transaction.show(repairFragment).commit()
        currentFragment = repairFragment

        // Marks the repair button checked and the home button unchecked through RxBinding
        // consumers, since this method changes the tab without a user tap.
        UIRadioHome.checked().accept(false)
        UIRadioRepair.checked().accept(true)

    }

    fun switchFragment(id: Int) {
        val transaction = fragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }

        // An id matching none of the branches leaves the transaction uncommitted, so the pending
        // hide is dropped and the current tab stays on screen.
        when (id) {
            R.id.UIRadioHome -> {
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                    // Added only once; later visits skip the add and just show the kept instance.
                    transaction.add(R.id.UIContainer, homeFragment)
                }
                transaction.show(homeFragment).commit()
                currentFragment  =homeFragment
            }
            R.id.UIRadioRepair -> {
                if (repairFragment == null) {
                    repairFragment = RepairFragment()
                    transaction.add(R.id.UIContainer, repairFragment)
                }
                transaction.show(repairFragment).commit()
                currentFragment  =repairFragment
            }
            R.id.UIRadioRecycle -> {
                if (recycleFragment == null) {
                    recycleFragment = RecycleFragment()
                    transaction.add(R.id.UIContainer, recycleFragment)
                }
                transaction.show(recycleFragment).commit()
                currentFragment  =recycleFragment
            }
            R.id.UIRadioUpgrade -> {
                if (upgradeFragment == null) {
                    upgradeFragment = DiskUpgradeFragment()
                    transaction.add(R.id.UIContainer, upgradeFragment)
                }
                transaction.show(upgradeFragment).commit()
                currentFragment  =upgradeFragment
            }
            R.id.UIRadioMe -> {
                if (meFragment == null) {
                    meFragment = PersonZoneFragment()
                    transaction.add(R.id.UIContainer, meFragment)
                }
                transaction.show(meFragment).commit()
                currentFragment  =meFragment
            }
        }
    }
}
