/*
 * Lists the recycle items of an order for review, each with its version name and price.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.OrderReviewData

class PhoneReviewAdapter(recyclerview:RecyclerView):BGARecyclerViewAdapter<OrderReviewData.RecycleDetailBean>(recyclerview, R.layout.item_phone_review){

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: OrderReviewData.RecycleDetailBean) {
        bindItem(helper, position, model)
    }

    /**
     * The price becomes text inside the label_price_money resource string, the same format
     * FaultReviewAdapter uses, so both review lists show prices alike.
     */
    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: OrderReviewData.RecycleDetailBean) {
        helper.setText(R.id.tvVersion, model.versionName)
                .setText(R.id.UITvPrice, mContext.getString(R.string.label_price_money, model.price.toString()))
    }

}
