/*
 * Lets the user pick a phone version, then a storage upgrade plan for it, and moves on to a repair
 * order with the chosen plans. Selecting a version loads its amounts, and picking an amount writes
 * its price, whose text decides whether Next is enabled. The fragment hands itself to
 * PresenterFactory. Its onSuccess and onError fill the matching adapter or swap the list for a
 * retry layout.
 */
package com.gartevan.cd51repairclient.features.fragments

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.DiskUpgradeAmountAdapter
import com.gartevan.cd51repairclient.adapter.DiskUpgradeVersionAdapter
import com.gartevan.cd51repairclient.beans.DiskUpgradeAmountData
import com.gartevan.cd51repairclient.beans.DiskUpgradeVersionData
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseFragment
import com.gartevan.cd51repairclient.features.presenter.DiskUpgradePresenter
import com.gartevan.cd51repairclient.view.CustomRecyclerView
import com.jakewharton.rxbinding2.widget.RxTextView
import javax.inject.Inject

class DiskUpgradeFragment : BaseFragment() {

    @Inject
    lateinit var mDiskUpgradePresenter: DiskUpgradePresenter
    lateinit var mDiskUpgradeVersionAdapter: DiskUpgradeVersionAdapter
    lateinit var mDiskUpgradeAmountAdapter: DiskUpgradeAmountAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        // Injection must run first because the presenter is used right after inflation.
        injectDependencies()
        return inflater.inflate(R.layout.fragment_disk_upgrade, container, false).also {
            mDiskUpgradePresenter.loadUpgradeVersions()
            setupRecyclers(it)
            bindViews(it)
        }
    }

    private fun bindViews(view: View) {
        // skipInitialValue means the Next button state changes only once the price text changes
        // after setup, and empty text disables it.
        RxTextView.textChanges(view.findViewById<TextView>(R.id.UITvPrice)).skipInitialValue().subscribe(NextButtonWatcher(view))
        view.findViewById<Button>(R.id.UIBtnNext).setOnClickListener {
            // Passes the amount items currently selected in the adapter.
            Navigator().startRepairOrder(activity, mDiskUpgradeAmountAdapter.selectedItems)
        }
    }

    private fun setupRecyclers(view: View) {
        mDiskUpgradeVersionAdapter = DiskUpgradeVersionAdapter(view.findViewById<CustomRecyclerView>(R.id.UIRecyclerDiskPhoneVersion))
        view.findViewById<CustomRecyclerView>(R.id.UIRecyclerDiskPhoneVersion).adapter = mDiskUpgradeVersionAdapter
        view.findViewById<CustomRecyclerView>(R.id.UIRecyclerDiskPhoneVersion).layoutManager = GridLayoutManager(activity, 2)
        // Only the first destructured component is read, used as the version id to load that
        // version's plans.
        mDiskUpgradeVersionAdapter.setOnSelectionListener { _, (versionId) ->
            mDiskUpgradePresenter.loadUpgradeAmount(versionId)
        }

        mDiskUpgradeAmountAdapter = DiskUpgradeAmountAdapter(view.findViewById<CustomRecyclerView>(R.id.UIRecyclerDiskAmount))
        view.findViewById<CustomRecyclerView>(R.id.UIRecyclerDiskAmount).adapter = mDiskUpgradeAmountAdapter
        view.findViewById<CustomRecyclerView>(R.id.UIRecyclerDiskAmount).layoutManager = GridLayoutManager(activity, 2)
        // Writing the price triggers the text watcher, which enables Next.
        mDiskUpgradeAmountAdapter.setOnSelectionListener { _, bean ->
            view.findViewById<TextView>(R.id.UITvPrice).text = getString(R.string.label_price_money, bean.price)
        }
    }

    override fun onSuccess(successObj: Any) {
        if (successObj is DiskUpgradeVersionData) {
            with(findView(R.id.UILinearList) as LinearLayout) {
                visibility = View.VISIBLE
            }.also {
                findView(R.id.UILayoutNetErr)!!.visibility = View.GONE
            }
            mDiskUpgradeVersionAdapter.setData(successObj.versionList)
        }
        if (successObj is DiskUpgradeAmountData) {
            // Old plans are cleared before new ones are set, and the price is blanked so Next
            // stays disabled until a new plan is chosen.
            mDiskUpgradeAmountAdapter.also {
                it.clear()
            }.setData(successObj.ramPlanList)
            (findView(R.id.UITvPrice) as TextView).text = ""
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // A failure hides the list and shows the error layout; refresh reloads versions, and
        // setOnClickListener replaces any earlier listener rather than stacking.
        with(findView(R.id.UILinearList) as LinearLayout) {
            visibility = View.GONE
        }.also {
            findView(R.id.UILayoutNetErr)!!.visibility = View.VISIBLE
        }
        (findView(R.id.UIBtnRefresh) as Button).setOnClickListener {
            mDiskUpgradePresenter.loadUpgradeVersions()
        }
    }

    fun injectDependencies() {
        // PresenterFactory receives this fragment, so the injected presenter is built for this
        // view.
        DaggerActivityComponent.builder().presenterFactory(PresenterFactory(this)).build().injectDiskUpgradeFragment(this)
    }
}
