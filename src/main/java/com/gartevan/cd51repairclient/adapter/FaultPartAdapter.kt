/*
 * Lists fault parts as cards. Each card shows an image, a type and a name, plus a nested list of
 * the part's repair options built with FaultOptionAdapter. Each bind creates a new nested adapter
 * for the card's inner RecyclerView and fills it with the part's planList. That adapter forwards
 * each option checkbox change, with the option and its new state, to faultPartListener. Taps on a
 * card's title row go to the outer adapter's item child click listener.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.CompoundButton
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildCheckedChangeListener
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.bumptech.glide.Glide
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.RepairFaultData

class FaultPartAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<RepairFaultData.FaultPartBean>(recyclerView, R.layout.item_repair_fault) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: RepairFaultData.FaultPartBean) {
        bindItem(helper, position, model)
    }

    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: RepairFaultData.FaultPartBean) {
        // The first character of the image path is dropped before the path is appended to the
        // fixed host prefix. For example, a path of /a.png loads as the prefix followed by a.png.
        Glide.with(mContext).load("https://s.example${model.faultVO.imgUrl1.substring(1)}")
                .into(helper.getImageView(R.id.UIIvFault))

        helper.setText(R.id.UITvFaultType, model.faultVO.singleName)
                .setText(R.id.UITvFault, model.faultVO.name)


        // A new layout manager and a new adapter are created on every bind, so a recycled card
        // never keeps the previous part's options or callback.
        helper.getView<RecyclerView>(R.id.UIRecyclerRepairOption).run {
            layoutManager = LinearLayoutManager(mContext)
            val faultOptionAdapter = FaultOptionAdapter(this)
            adapter = faultOptionAdapter
            faultOptionAdapter.setData(model.planList)
            faultOptionAdapter.setOnItemChildCheckedChangeListener(object : BGAOnItemChildCheckedChangeListener {
                override fun onItemChildCheckedChanged(parent: ViewGroup?, childView: CompoundButton?, position: Int, checked: Boolean) {
                    when (childView?.id) {
                        R.id.UICbOption -> {
                            // The position is the index in the nested list, which holds this
                            // part's planList, so it selects the option whose box changed.
                            faultPartListener?.invoke(model.planList[position], checked)
                        }
                    }
                }
            })
        }
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        // This registers the title row so that taps on it reach the listener set with
        // setOnItemChildClickListener.
        helper.setItemChildClickListener(R.id.UILinearTitle)
    }

    /**
     * The callback is read only when a box changes, so it can be set before or after binding. A
     * later call replaces it.
     */
    private var faultPartListener: ((option: RepairFaultData.OptionBean, isChecked: Boolean) -> Unit)? = null
    fun setFaultPartListener(listener: (option: RepairFaultData.OptionBean, isChecked: Boolean) -> Unit) {
        this.faultPartListener = listener
    }
}
