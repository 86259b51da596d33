/*
 * Lists the repair items of an order for review, each showing its fault text and a price.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.OrderReviewData

class FaultReviewAdapter(recyclerview:RecyclerView):BGARecyclerViewAdapter<OrderReviewData.RepairDetailBean>(recyclerview, R.layout.item_fault_review){

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: OrderReviewData.RepairDetailBean) {
        bindItem(helper, position, model)
    }

    /**
     * The price is turned to text and placed into the label_price_money string resource, so the
     * money format comes from that resource.
     */
    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: OrderReviewData.RepairDetailBean) {
        helper.setText(R.id.UITvFault, model.detail)
                .setText(R.id.UITvPrice, mContext.getString(R.string.label_price_money, model.price.toString()))
    }

}
