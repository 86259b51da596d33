/*
 * Builds the home repair screen, with a two-image banner carousel above a list of brands loaded by
 * BrandInfoPresenter. onCreateView injects the presenter and starts the brand load, then builds
 * the list adapter and the banner. The result arrives in onSuccess, which hides the network-error
 * layout and hands brandInfo to the adapter. Tapping the UIRelativeBrand part of a row opens the
 * repair options for that brand. On error the network-error layout appears, and its refresh button
 * repeats the same load.
 */
package com.gartevan.cd51repairclient.features.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.RepairBrandAdapter
import com.gartevan.cd51repairclient.beans.BrandInfoData
import com.gartevan.cd51repairclient.image.BannerImageLoader
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseFragment
import com.gartevan.cd51repairclient.features.presenter.BrandInfoPresenter
import com.gartevan.cd51repairclient.view.RepairDividerDecoration
import kotlinx.android.synthetic.main.fragment_repair.*
import kotlinx.android.synthetic.main.fragment_repair.view.*

class RepairFragment : BaseFragment() {
    lateinit var mRepairPresenter: BrandInfoPresenter
    lateinit var mAdapter: RepairBrandAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        injectDependencies()
        val view = inflater.inflate(R.layout.fragment_repair, container, false)
        mRepairPresenter.loadBrandInfo()
        initBrandList(view)
        initBanner(view)
        return view
    }

    private fun initBanner(view: View) {
        val displayMetrics = resources.displayMetrics
        // Uses the full display width in pixels, not the width of the container.
        val width = displayMetrics.widthPixels
        val layoutParams = view.UIBanner.layoutParams
        // Banner height follows the screen width at a 720:286 ratio
        layoutParams.height = width * 286 / 720
        // Writing the params back makes the banner apply the new height. For example, a width of
        // 1080 gives 1080 * 286 = 308880, and 308880 / 720 = 429 pixels; integer division drops
        // any remainder.
        view.UIBanner.layoutParams = layoutParams
        val images = mutableListOf(R.mipmap.memory_ad, R.mipmap.mobile_ad)
        // The banner shows local mipmap resources in list order and draws each one through
        // BannerImageLoader.
        view.UIBanner.setImages(images).setImageLoader(BannerImageLoader()).start()
    }

    private fun initBrandList(view: View) {
        mAdapter = RepairBrandAdapter(view.UIRecyclerBrand)
        view.UIRecyclerBrand.layoutManager = LinearLayoutManager(activity)
        view.UIRecyclerBrand.adapter = mAdapter
        view.UIRecyclerBrand.addItemDecoration(RepairDividerDecoration(activity))
        // Only child clicks reach this listener, and only the UIRelativeBrand id leads anywhere;
        // clicks on other child ids do nothing.
        mAdapter.setOnItemChildClickListener { _, itemView, position ->
            when(itemView.id){
                R.id.UIRelativeBrand ->
                    Navigator().startRepairOption(activity,mAdapter.getItem(position))
            }
        }
    }

    override fun onSuccess(successObj: Any) {
        UILayoutNetErr.visibility = View.GONE
        // The result is cast without a check, so any type other than BrandInfoData throws
        // ClassCastException here.
        mAdapter.setData((successObj as BrandInfoData).brandInfo)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        UILayoutNetErr.visibility = View.VISIBLE
        // Replaces any earlier click listener, so each tap starts exactly one new loadBrandInfo.
        UIBtnRefresh.setOnClickListener { mRepairPresenter.loadBrandInfo() }
    }

    fun injectDependencies() {
        DaggerActivityComponent
                .builder()
                .presenterFactory(PresenterFactory(this))
                .build()
                .injectRepairFragment(this)
    }
}
