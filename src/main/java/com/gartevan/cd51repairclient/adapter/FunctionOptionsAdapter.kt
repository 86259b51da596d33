/*
 * Lists function options as checkboxes and keeps selectedOptions in step with what the user
 * checks. The editable flag decides whether the boxes can be changed at all. joinedIds builds a
 * comma-separated text from the ids of every item in data.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.EvaluateData

class FunctionOptionsAdapter(recyclerView: RecyclerView, private val editable: Boolean) : BGARecyclerViewAdapter<EvaluateData.functionOptionsItem>(recyclerView, R.layout.item_function_item) {
    /**
     * Membership is tested with contains and remove, so items are matched by equals, not by
     * position.
     */
    val selectedOptions = mutableListOf<EvaluateData.functionOptionsItem>()
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: EvaluateData.functionOptionsItem) {
        bindItem(helper, position, model)
    }

    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: EvaluateData.functionOptionsItem) {
        helper.setText(R.id.UITvTypeDetail, model.detailName)
        // A disabled box still shows its checked state from selectedOptions but can't be toggled.
        helper.getView<CheckBox>(R.id.UITvTypeDetail).isEnabled = editable
        // selectedOptions follows the check state. The old listener is dropped before a recycled
        // view shows this model's own state.
        helper.getView<CheckBox>(R.id.UITvTypeDetail).setOnCheckedChangeListener(null)
        helper.getView<CheckBox>(R.id.UITvTypeDetail).isChecked = selectedOptions.contains(model)
        helper.getView<CheckBox>(R.id.UITvTypeDetail).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedOptions.add(model)
            } else {
                selectedOptions.remove(model)
            }
        }
    }

    fun joinedIds(): String {
        val ids = StringBuffer()
        // No comma follows the last id, so ids "3", "5", "9" give "3,5,9"; an empty data list
        // appends nothing.
        data.forEachIndexed { index, option ->
            if (index == data.size - 1) {
                ids.append(option.id)
            } else {
                ids.append(option.id + ",")
            }

        }
        return ids.toString()
    }
}
