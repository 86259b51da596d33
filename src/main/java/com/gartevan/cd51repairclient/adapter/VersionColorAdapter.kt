/*
 * Shows color names as a single-choice list with the first row highlighted by default, tracked
 * through selectedPosition and selectedView. Binding paints each row according to
 * selectedPosition. A click on another row repaints the clicked view and the old one, stores the
 * position and reports it to the callback. clearSelection resets the choice to the first row and
 * requests a full rebind.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.VersionColorData

open class VersionColorAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<VersionColorData.VersionColorBean>(recyclerView, R.layout.item_repair_color) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: VersionColorData.VersionColorBean) {
        bindItem(helper, position, model)
    }

    var selectedView: View? = null

    /**
     * Receives only the new position, not the model, unlike RepairColorAdapter. It is set through
     * setListener.
     */
    private var listener: ((position: Int) -> Unit)? = null

    var selectedPosition = 0


    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: VersionColorData.VersionColorBean) {

        helper.setText(R.id.UITvColor, model.colorName)
        // A recycled view gets the background of the row it now shows, and the selected row's view
        // becomes selectedView.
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
                    listener?.invoke(position)
                }
            }
        })
    }

    open fun clearSelection() {
        // The choice resets to 0 rather than to no selection, so after the rebind the first row
        // shows as selected again. The callback is not called.
        selectedPosition = 0
        notifyDataSetChanged()
        // Also unhighlights the last saved view directly, before the rebind runs.
        selectedView?.setBackgroundResource(R.drawable.color_repair_unselected)
    }

    /**
     * Replaces any earlier callback.
     */
    fun setListener(listener: (position: Int) -> Unit) {
        this.listener = listener
    }
}
