/*
 * Shows brands as rows, each with a logo that Glide loads from the brand's imgUrl and the brand
 * name. Taps on the UIRelativeBrand area are registered as item child clicks, so a screen that
 * uses this adapter handles them through the adapter's item child click listener.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.bumptech.glide.Glide
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.BrandInfoData

class RepairBrandAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<BrandInfoData.BrandInfoBean>(recyclerView, R.layout.item_repair_brand) {

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: BrandInfoData.BrandInfoBean) {
        bindItem(helper,position,model)
    }

    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: BrandInfoData.BrandInfoBean) {
        Glide.with(mContext).load(model.imgUrl).into(helper.getImageView(R.id.UIIvBrand))
        helper.setText(R.id.UITvBrand, model.brandName)
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        helper.setItemChildClickListener(R.id.UIRelativeBrand)
    }
}
