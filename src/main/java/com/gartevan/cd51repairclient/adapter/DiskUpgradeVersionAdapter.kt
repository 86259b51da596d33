/*
 * Shows disk upgrade versions as a single-choice list. It highlights the tapped row, unhighlights
 * the previous one and passes the pick to the listener. The chosen position and view are kept so
 * that rebinding and the next tap draw the right backgrounds.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper

import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.DiskUpgradeVersionData

class DiskUpgradeVersionAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<DiskUpgradeVersionData.versionDiskBean>(recyclerView, R.layout.item_disk_upgrade_version) {
    /**
     * -1 until a row is tapped, so no row binds as selected at first.
     */
    private var selectedPosition:Int = -1
    private var selectedView: View? = null
    private var selectionListener: ((Int, DiskUpgradeVersionData.versionDiskBean) -> Unit)? = null
    
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: DiskUpgradeVersionData.versionDiskBean) {
        bindVersionView(helper, position, model)
    }

    protected fun bindVersionView(helper: BGAViewHolderHelper, position: Int, model: DiskUpgradeVersionData.versionDiskBean){
        helper.setText(R.id.UITvColor, model.versionName)
        // A recycled view gets the background of the row it now shows.
        if (position == selectedPosition) {
            helper.getConvertView().setBackgroundResource(R.drawable.color_repair_selected)
            // Rebinding the chosen row updates the remembered view to the one now showing it.
            selectedView = helper.getConvertView()
        } else {
            helper.getConvertView().setBackgroundResource(R.drawable.color_repair_unselected)
        }
        helper.getConvertView().setOnClickListener {
            // A tap on the chosen row is ignored, so the listener fires only when the choice
            // changes.
            if (position != selectedPosition) {
                helper.getConvertView().setBackgroundResource(R.drawable.color_repair_selected)
                // Unhighlights the old view before it is replaced; it is null on the first pick.
                selectedView?.setBackgroundResource(R.drawable.color_repair_unselected)
                selectedView = helper.getConvertView()
                selectedPosition = position
                selectionListener?.invoke(position, model)
            }
        }
    }

    fun setOnSelectionListener(listener: (Int, DiskUpgradeVersionData.versionDiskBean) -> Unit) {
        selectionListener = listener
    }
}
