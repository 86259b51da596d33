/*
 * Shows a list of version names with one row highlighted as selected, the first row by default.
 * bindItem paints each row as selected or unselected according to selectedPosition. A click on
 * another row repaints the clicked view and the remembered selectedView, stores the new position
 * and passes it to listener.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.BrandVersionData

class BrandVersionAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<BrandVersionData.VersionInfoBean>(recyclerView, R.layout.item_repair_brand_version) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: BrandVersionData.VersionInfoBean) {
        bindItem(helper, position, model)
    }

    /**
     * The row view last painted as selected. A click repaints it as unselected before it is
     * pointed at the newly chosen row.
     */
    var selectedView: View? = null

    var listener: ((position: Int) -> Unit)? = null

    /**
     * Index of the highlighted row. The value 0 means the first row shows as selected before any
     * click.
     */
    var selectedPosition = 0

    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: BrandVersionData.VersionInfoBean) {

        helper.setText(R.id.UITvVersion, model.versionName)
        if (position == selectedPosition) {
            helper.convertView.setBackgroundResource(R.drawable.version_selected)
            selectedView = helper.convertView
        } else {
            helper.convertView.setBackgroundResource(R.drawable.version_unselected)
        }
        helper.convertView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A click on the row that is already selected does nothing, so listener fires only
                // when the choice changes.
                if (position != selectedPosition) {
                    helper.convertView.setBackgroundResource(R.drawable.version_selected)
                    selectedView?.setBackgroundResource(R.drawable.version_unselected)
                    selectedView = helper.convertView
                    selectedPosition = position
                    listener?.invoke(position)
                }
            }
        })
    }
}
