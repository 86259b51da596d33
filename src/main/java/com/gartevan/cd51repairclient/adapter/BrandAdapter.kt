/*
 * Shows brand items in a list, each with an image loaded by Glide and a name. The row at position
 * 7 is always drawn as a fixed "more" entry instead of its own brand. Taps on each item's
 * container are passed on through the adapter's item-child click listener.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.bumptech.glide.Glide
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.BrandInfoData

class BrandAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<BrandInfoData.BrandInfoBean>(recyclerView, R.layout.item_home_brand) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: BrandInfoData.BrandInfoBean) {
        bindItem(helper, position, model)
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        // Registers UILinearItem, so whoever sets the item-child click listener gets taps on the
        // whole item.
        helper.setItemChildClickListener(R.id.UILinearItem)
    }

    /**
     * 绑定数据项
     */
    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: BrandInfoData.BrandInfoBean) {
        if (position == 7) {
            Glide.with(mContext).load(R.mipmap.more).into(helper.getImageView(R.id.UIIvBrand))
            helper.setText(R.id.UITvBrand, R.string.more)
        } else {
            Glide.with(mContext).load(model.imgUrl).into(helper.getImageView(R.id.UIIvBrand))
            helper.setText(R.id.UITvBrand, model.brandName)
        }
    }
}
