/*
 * Shows one step's answers as a single-choice list: the view at selectedPosition gets the selected
 * background and the rest get the unselected one. A tap moves the highlight from the old
 * selectedView to the tapped view, updates selectedPosition, and then calls the listener from
 * setOnItemSelectListener.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.EvaluateData

class EvaluateItemAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<EvaluateData.EvaluateItemBean>(recyclerView, R.layout.item_evaluate_item) {
    var selectedView: View? = null
    /**
     * -1 means nothing is picked yet, so no row starts highlighted.
     */
    var selectedPosition = -1
    private var listener: ((position: Int, model: EvaluateData.EvaluateItemBean) -> Unit)? = null

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: EvaluateData.EvaluateItemBean) {
        bindItem(helper, position, model)
    }

    /**
     * 绑定评估子项
     */
    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: EvaluateData.EvaluateItemBean) {
        helper.setText(R.id.UITvTypeDetail, model.datail)
        //first init
        if (position == selectedPosition) {
            helper.convertView.setBackgroundResource(R.drawable.color_repair_selected)
            selectedView = helper.convertView
        } else {
            helper.convertView.setBackgroundResource(R.drawable.color_repair_unselected)
        }
        helper.convertView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (position != selectedPosition) {
                    helper.convertView.setBackgroundResource(R.drawable.color_repair_selected)
                    selectedView?.setBackgroundResource(R.drawable.color_repair_unselected)
                    selectedView = helper.convertView
                    selectedPosition = position
                }
                // Called on every tap, even on the row already picked, so the listener may get the
                // same answer more than once.
                listener?.invoke(position, model)
            }
        })
    }

    fun setOnItemSelectListener(listener: (position: Int, model: EvaluateData.EvaluateItemBean) -> Unit) {
        this.listener = listener
    }
}
