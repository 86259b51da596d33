/*
 * Shows one version name per row and adds no click handling of its own. setItemChildListener only
 * defers to the base implementation and registers no child views.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.RecyclerVersionData

class RepairVersionAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<RecyclerVersionData.RecyclerVersionBean>(recyclerView, R.layout.item_repair_recycle_version) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: RecyclerVersionData.RecyclerVersionBean) {
        bindItem(helper,position,model)
    }

    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: RecyclerVersionData.RecyclerVersionBean) {
        helper.setText(R.id.UITvVersion, model.versionName)
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        super.setItemChildListener(helper, viewType)
    }
}
