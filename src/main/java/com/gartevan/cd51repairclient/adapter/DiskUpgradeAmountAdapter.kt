/*
 * Shows disk upgrade plans as a single-choice list. Tapping a row highlights it, unhighlights the
 * previous one and reports the pick to the listener. The adapter remembers the chosen position and
 * view so that binding and clearing can restore backgrounds. It also keeps the chosen plan,
 * converted into one submit item.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper

import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.DiskUpgradeAmountData
import com.gartevan.cd51repairclient.beans.RepairItemSubmitBean

import java.util.ArrayList

class DiskUpgradeAmountAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<DiskUpgradeAmountData.DiskAmountBean>(recyclerView, R.layout.item_disk_upgrade_version) {
    /**
     * -1 means nothing is chosen, so no bound row matches it.
     */
    private var selectedPosition:Int = -1
    /**
     * The view last highlighted, kept so the next pick can unhighlight it without rebinding the
     * whole list.
     */
    private var selectedView: View? = null
    private var selectionListener: ((Int, DiskUpgradeAmountData.DiskAmountBean) -> Unit)? = null
    /**
     * Each new pick clears this list and adds the chosen plan, so it holds that single item.
     */
    val selectedItems = ArrayList<RepairItemSubmitBean>()

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: DiskUpgradeAmountData.DiskAmountBean) {
        bindAmountView(helper, position, model)
    }

    protected fun bindAmountView(helper: BGAViewHolderHelper, position: Int, model: DiskUpgradeAmountData.DiskAmountBean){
        helper.setText(R.id.UITvColor, model.plan)
        // A recycled view gets the background of the row it now shows.
        if (position == selectedPosition) {
            helper.getConvertView().setBackgroundResource(R.drawable.color_repair_selected)
            selectedView = helper.getConvertView()
        } else {
            helper.getConvertView().setBackgroundResource(R.drawable.color_repair_unselected)
        }
        helper.getConvertView().setOnClickListener {
            // Tapping the row that is already chosen does nothing.
            if (position != selectedPosition) {
                helper.getConvertView().setBackgroundResource(R.drawable.color_repair_selected)
                selectedView?.setBackgroundResource(R.drawable.color_repair_unselected)
                selectedView = helper.getConvertView()
                selectedPosition = position
                selectionListener?.invoke(position, model)
                selectedItems.clear()
                selectedItems.add(model.castToRepairItemBean())
            }
        }
    }

    /**
     * Resetting the position before notifying makes every rebind draw its row as unselected. The
     * remembered view is also reset directly.
     */
    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
        selectedView?.setBackgroundResource(R.drawable.color_repair_unselected)
    }

    fun setOnSelectionListener(listener: (Int, DiskUpgradeAmountData.DiskAmountBean) -> Unit) {
        selectionListener = listener
    }
}
