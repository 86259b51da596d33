/*
 * Shows the repair plans for one fault part handed in through the fragment arguments. The title
 * and detail text come from its faultVO, and FaultOptionDetailAdapter lists its planList. The
 * adapter's listener passes a Boolean to RxBinding, which enables or disables the Next button.
 * Next opens the repair order screen with whatever getSubmitItems returns at the moment of the
 * click. All setup happens once in onCreateView, with no presenter or network call.
 */
package com.gartevan.cd51repairclient.features.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.FaultOptionDetailAdapter
import com.gartevan.cd51repairclient.beans.RepairFaultData
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.features.BaseFragment
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.fragment_repair_option_detail.*
import kotlinx.android.synthetic.main.fragment_repair_option_detail.view.*

class RepairOptionDetailFragment : BaseFragment() {

    lateinit var mOptionDetailAdapter: FaultOptionDetailAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_repair_option_detail, container, false)
        // Requires arguments holding a RepairFaultData.FaultPartBean under faultPartKey();
        // missing arguments throw through !! and another type fails the cast.
        val faultPart = arguments!!.getParcelable<RepairFaultData.FaultPartBean>(IntentKeys().faultPartKey())
        view.UITvFaultTitle.text = faultPart.faultVO.singleName
        view.UITvFaultDetail.text = faultPart.faultVO.name
        mOptionDetailAdapter = FaultOptionDetailAdapter(view.UIRecyclerOptionDetail, faultPart.faultVO)
        view.UIRecyclerOptionDetail.layoutManager = LinearLayoutManager(activity)
        view.UIRecyclerOptionDetail.adapter = mOptionDetailAdapter
        mOptionDetailAdapter.setData(faultPart.planList)
        // The synthetic UIBtnNext reads the fragment's own view. That works here because the
        // listener only fires after onCreateView has returned the view.
        mOptionDetailAdapter.setListener {
            RxView.enabled(UIBtnNext).accept(it)
        }
        view.UIBtnNext.setOnClickListener {
            // The submit items are collected when Next is clicked, so they reflect the selections
            // made up to that tap.
            Navigator().startRepairOrder(activity,mOptionDetailAdapter.getSubmitItems())
        }
        return view
    }


}
