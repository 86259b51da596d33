/*
 * Lists the options of one fault, each with its part detail, a formatted price and a CheckBox. A
 * tap anywhere on the option row toggles the CheckBox through CheckToggleListener. The CheckBox is
 * also registered as an item child checked-change source, so a listener set on this adapter hears
 * each change together with the row position.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import android.widget.LinearLayout
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.RepairFaultData

class FaultOptionAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<RepairFaultData.OptionBean>(recyclerView, R.layout.item_repair_option) {


    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: RepairFaultData.OptionBean) {
        bindItem(helper, position, model)
    }

    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: RepairFaultData.OptionBean) {
        helper.setText(R.id.UITvOptionName, model.faultPartDetail)
                .setText(R.id.UITvOptionPrice, mContext.getString(R.string.label_price_money, model.price.toString()))

        // The same box is both toggled by the row click and reported through the checked-change
        // registration below, so a row tap and a direct tap end in the same callback.
        val checkBox = helper.getView<CheckBox>(R.id.UICbOption)

        helper.getView<LinearLayout>(R.id.UIRelativeOption).setOnClickListener(
                CheckToggleListener(checkBox)
        )
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        // This registers UICbOption so its changes reach the listener set with
        // setOnItemChildCheckedChangeListener. FaultPartAdapter relies on that listener.
        helper.setItemChildCheckedChangeListener(R.id.UICbOption)
    }
}
