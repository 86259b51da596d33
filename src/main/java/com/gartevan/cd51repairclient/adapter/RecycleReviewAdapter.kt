/*
 * Lists review items with a 1-based number in front of each title and the detail below it. It can
 * also join the ids of all items into one comma-separated string.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.RecycleReviewBean

class RecycleReviewAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<RecycleReviewBean.RecycleItemReviewBean>(recyclerView, R.layout.item_recycle_review) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: RecycleReviewBean.RecycleItemReviewBean) {
        bindItem(helper, position, model)
    }

    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, model: RecycleReviewBean.RecycleItemReviewBean) {
        // The number comes from the row position; for example, position 0 with the title Screen
        // shows "1 Screen".
        helper.setText(R.id.item_recycle_review_title, (position + 1).toString() + " " + model.title)
                .setText(R.id.UITvDetail, model.detail)
    }

    /**
     * Joins every id in list order with commas and no trailing comma. For example, ids 3, 7 and 9
     * give "3,7,9", and an empty list gives an empty string.
     */
    fun getIds(): String {
        val sb = StringBuffer()
        data.forEachIndexed { index, it ->
            if (index == data.size - 1) {
                sb.append(it.id)
            } else {
                sb.append("${it.id},")
            }
        }
        return sb.toString()
    }
}
