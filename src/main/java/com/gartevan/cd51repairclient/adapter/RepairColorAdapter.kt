/*
 * Shows type names as a single-choice list with one row highlighted, the first by default. The
 * state lives in selectedPosition and selectedView, and each bind paints a row according to
 * selectedPosition. A click on an unselected row repaints that row and the old selectedView,
 * stores the new position, and passes the position and the row's model to the callback set with
 * setListener. The class is open, so subclasses can build on the same state.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.RecyclerBrandData

open class RepairColorAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<RecyclerBrandData.TypeInfoBean>(recyclerView, R.layout.item_repair_color) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: RecyclerBrandData.TypeInfoBean) {
        bindItem(helper, position, model)
    }

    var selectedView: View? = null

    /**
     * This field is private and is set only through setListener.
     */
    private var listener: ((position: Int, model: RecyclerBrandData.TypeInfoBean) -> Unit)? = null

    /**
     * The value 0 makes the first row show as selected until the user picks another.
     */
    var selectedPosition = 0

    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: RecyclerBrandData.TypeInfoBean) {

        helper.setText(R.id.UITvColor, model.typeName)

        // A recycled view gets the background of the row it now shows.
        if (position == selectedPosition) {
            helper.convertView.setBackgroundResource(R.drawable.color_repair_selected)
            selectedView = helper.convertView
        } else {
            helper.convertView.setBackgroundResource(R.drawable.color_repair_unselected)
        }
        helper.convertView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A repeated click on the current row is ignored, so the callback hears only about
                // changes.
                if (position != selectedPosition) {
                    helper.convertView.setBackgroundResource(R.drawable.color_repair_selected)
                    selectedView?.setBackgroundResource(R.drawable.color_repair_unselected)
                    selectedView = helper.convertView
                    selectedPosition = position
                    listener?.invoke(position, model)
                }
            }
        })
    }
        /**
         * Replaces any earlier callback.
         */
        fun setListener(listener: (position: Int, model: RecyclerBrandData.TypeInfoBean) -> Unit) {
            this.listener = listener
        }
    }
