/*
 * Binds a list of RepairItemSubmitBean items to item_repair_order_info rows in a RecyclerView and
 * derives two summaries from the adapter's current data: the summed price and a comma-joined list
 * of plan IDs. Both summaries are recomputed on each read, so they always match the list the
 * adapter holds at that moment.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.RepairItemSubmitBean
import com.gartevan.cd51repairclient.data.CommonUtils

class RepairItemAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<RepairItemSubmitBean>(recyclerView, R.layout.item_repair_order_info) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: RepairItemSubmitBean) {
        bindItem(helper, position, model)
    }

    /**
     * Fills in the fault name, the plan name and the price, which is converted to Float and
     * formatted inside the label_price_money string.
     */
    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: RepairItemSubmitBean) {
        helper.setText(R.id.UITvFaultName, model.faultPartDetail)
                .setText(R.id.UITvPrice, mContext.getString(R.string.label_price_money, CommonUtils().formatPrice(model.price.toFloat())))
                .setText(R.id.UITvPlanName, model.plan)
    }

    val totalPrice: Float
        get() {
            var totalPrice = 0f
            // Empty data gives 0f; prices 12.5 and 30 give 42.5.
            for (bean in data) {
                totalPrice += bean.price.toFloat()
            }
            return totalPrice
        }
    val planIds: String
        get() {
            val repairPartIds = StringBuilder()
            for (i in 0 until data.size) {
                // Commas go only between entries: plan IDs 3, 7 and 9 give "3,7,9", and an empty
                // list gives "".
                if (i == data.size - 1) {
                    repairPartIds.append(data[i].planId)
                } else {
                    repairPartIds.append(data[i].planId)
                    repairPartIds.append(",")
                }
            }
            return repairPartIds.toString()
        }
}
