/*
 * Shows three linked lists for a repair catalogue: brands, types in a two-column grid, and the
 * versions of the chosen brand and type. Data comes from RecyclerPresenter and returns through the
 * BaseFragment callbacks onSuccess and onError. A RecyclerBrandData result fills the brand and
 * type lists, then requests versions for the first brand and first type. A RecyclerVersionData
 * result fills the version list. mBrandId is the shared state between the brand tap, the type tap
 * and the initial load. Tapping a version opens the evaluation screen through Navigator.
 */
package com.gartevan.cd51repairclient.features.fragments

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.RepairBrandVersionAdapter
import com.gartevan.cd51repairclient.adapter.RepairColorAdapter
import com.gartevan.cd51repairclient.adapter.RepairVersionAdapter
import com.gartevan.cd51repairclient.beans.RecyclerBrandData
import com.gartevan.cd51repairclient.beans.RecyclerVersionData
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseFragment
import com.gartevan.cd51repairclient.features.presenter.RecyclerPresenter
import com.gartevan.cd51repairclient.view.DashedDividerDecoration
import kotlinx.android.synthetic.main.fragment_recycle.*
import kotlinx.android.synthetic.main.fragment_recycle.view.*

class RecycleFragment : BaseFragment() {
    // Filled by the Dagger injection in injectDependencies, so nothing may use it before that
    // call.
    lateinit var mRecyclePresenter: RecyclerPresenter
    lateinit var mRecycleBrandAdapter: RepairBrandVersionAdapter
    lateinit var mRecycleTypeAdapter: RepairColorAdapter
    lateinit var mRecycleVersionAdapter: RepairVersionAdapter
    // Holds the brand whose versions are listed. It is set from the first brand on load, replaced
    // on each brand tap, and read by the type listener.
    lateinit var mBrandId: String
    // Injection comes first because the brand load below reads mRecyclePresenter; adapters are built
    // in initViews before returning, ahead of any onSuccess that fills them.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        injectDependencies()
        val view = inflater.inflate(R.layout.fragment_recycle, container, false)
        mRecyclePresenter.loadRecyclerBrands()
        initViews(view)
        return view
    }

    private fun initViews(view: View) {
        mRecycleBrandAdapter = RepairBrandVersionAdapter(view.UIRecyclerBrand)
        view.UIRecyclerBrand.adapter = mRecycleBrandAdapter
        view.UIRecyclerBrand.layoutManager = LinearLayoutManager(activity)
        // A tapped brand lists its versions of the selected type.
        mRecycleBrandAdapter.listener = { _, (id) ->
            mBrandId = id
            mRecyclePresenter.loadRecyclerVersions(mBrandId, mRecycleTypeAdapter.getItem(mRecycleTypeAdapter.selectedPosition).id)
        }

        // Building the type adapter after the brand listener is fine, because that listener reads
        // mRecycleTypeAdapter only when a brand is tapped.
        mRecycleTypeAdapter = RepairColorAdapter(view.UIRecyclerType)
        view.UIRecyclerType.adapter = mRecycleTypeAdapter
        view.UIRecyclerType.layoutManager = GridLayoutManager(activity,2)
        // A type tap keeps the current brand and swaps in the tapped type's id, so both listeners
        // always send a (brand, type) pair.
        mRecycleTypeAdapter.setListener { _, (id) -> mRecyclePresenter.loadRecyclerVersions(mBrandId,id) }

        mRecycleVersionAdapter = RepairVersionAdapter(view.UIRecyclerVersion)
        view.UIRecyclerVersion.adapter = mRecycleVersionAdapter
        view.UIRecyclerVersion.layoutManager = LinearLayoutManager(activity)
        view.UIRecyclerVersion.addItemDecoration(DashedDividerDecoration(activity))
        // The version list ignores the view arguments and uses position to look up the tapped
        // item, which is passed whole to the evaluate screen.
        mRecycleVersionAdapter.setOnRVItemClickListener {  _, _, position ->
            Navigator().startEvaluate(activity, mRecycleVersionAdapter.getItem(position)) }
    }

    override fun onSuccess(successObj: Any) {
        // Defaults to index 0 of both lists, so an empty brandInfo or typeInfo throws here before
        // any versions are requested.
        if (successObj is RecyclerBrandData){
            mRecycleBrandAdapter.setData(successObj.brandInfo)
            mRecycleTypeAdapter.setData(successObj.typeInfo)
            mBrandId = successObj.brandInfo[0].id
            mRecyclePresenter.loadRecyclerVersions(mBrandId, successObj.typeInfo[0].id)
        }else if (successObj is RecyclerVersionData){
            // Undoes the hiding done in onError; the brand list is never hidden, so it needs no
            // change.
            UILayoutNetErr.visibility = View.GONE
            UIRecyclerType.visibility = View.VISIBLE
            UIRecyclerVersion.visibility = View.VISIBLE
            mRecycleVersionAdapter.setData(successObj.versionList)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        UILayoutNetErr.visibility = View.VISIBLE
        UIRecyclerType.visibility = View.GONE
        UIRecyclerVersion.visibility = View.GONE
        // setOnClickListener replaces the previous listener, so repeated errors leave a single
        // reload. The retry restarts from brands because the version request depends on them.
        UIBtnRefresh.setOnClickListener { mRecyclePresenter.loadRecyclerBrands() }
    }

    // Passing this fragment into PresenterFactory lets the component build a presenter tied to it;
    // the generated builder wires that presenter into this fragment's fields.
    fun injectDependencies() {
        DaggerActivityComponent
                .builder()
                .presenterFactory(PresenterFactory(this))
                .build()
                .injectRecycleFragment(this)
    }
}
