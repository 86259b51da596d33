/*
 * Shows brand entries as a single-choice list of versions. The view at selectedPosition is
 * highlighted, and each new pick moves the highlight from selectedView to the tapped view. The
 * public listener is told only when the pick changes.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.RecyclerBrandData

class RepairBrandVersionAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<RecyclerBrandData.BrandInfoBean>(recyclerView, R.layout.item_repair_brand_version) {
    var selectedView: View? = null
    var listener: ((position: Int, model: RecyclerBrandData.BrandInfoBean) -> Unit?)? = null
    /**
     * Starts at 0, so the first entry is highlighted on the first bind, and tapping it then does
     * not call the listener.
     */
    var selectedPosition: Int = 0

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: RecyclerBrandData.BrandInfoBean) {
        bindItem(helper, position, model)
    }

    /**
     * 绑定品牌型号项
     */
    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: RecyclerBrandData.BrandInfoBean) {
        helper.setText(R.id.UITvVersion, model.brandName)
        //first init
        if (position == selectedPosition) {
            helper.convertView.setBackgroundResource(R.drawable.version_selected)
            selectedView = helper.convertView
        } else {
            helper.convertView.setBackgroundResource(R.drawable.version_unselected)
        }
        helper.convertView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (position != selectedPosition) {
                    helper.convertView.setBackgroundResource(R.drawable.version_selected)
                    selectedView?.setBackgroundResource(R.drawable.version_unselected)
                    selectedView = helper.convertView
                    selectedPosition = position
                    listener?.invoke(position, model)
                }
            }
        })
    }
}
