/*
 * Lists orders, each with a colored type tag, the express button (shown only for post-type
 * orders), the time, the state label, the order number and the total price. Taps on the express
 * button reach the adapter's item-child click listener.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.OrderData
import com.gartevan.cd51repairclient.data.CommonUtils

class OrderAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<OrderData.OrderBean>(recyclerView, R.layout.item_order) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: OrderData.OrderBean) {
        bindItem(helper, position, model)
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        helper.setItemChildClickListener(R.id.UITvExpress)
    }

    /**
     * 绑定数据项
     */
    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: OrderData.OrderBean) {
        // The type checks run one after another, so an order that is both repair and recycle type
        // ends up with the recycle label and green background.
        if (model.isRepairType()) {
            helper.setText(R.id.UITvOrderType, mContext.getString(R.string.label_type_repair))
                    .setBackgroundRes(R.id.UITvOrderType, R.drawable.bg_corner_orange)
        }
        if (model.isRecycleType()) {
            helper.setText(R.id.UITvOrderType, mContext.getString(R.string.label_type_recycle))
                    .setBackgroundRes(R.id.UITvOrderType, R.drawable.bg_corner_green)
        }
        // Visibility is set in both branches, so a recycled view does not keep the button from an
        // earlier order.
        if (model.isPostType()) {
            helper.setVisibility(R.id.UITvExpress, View.VISIBLE)
        } else {
            helper.setVisibility(R.id.UITvExpress, View.GONE)
        }
        // createTime is read as a long and state as an int before CommonUtils formats them; a new
        // CommonUtils is made for each call.
        helper.setText(R.id.UITvCreateTime, CommonUtils().formatTime(model.createTime.toLong()))
                .setText(R.id.UITvOrderState, CommonUtils().getOrderStateLabel(mContext, model.state.toInt()))
                .setText(R.id.UITvOrderNo, model.orderNo)
                .setText(R.id.UITvOrderPrice, mContext.getString(R.string.label_order_price, model.totalPrice))
    }

}
