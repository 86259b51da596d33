/*
 * Runs a step-by-step evaluation where each row is one question type, with its own two-column grid
 * of answers from EvaluateItemAdapter. Picking an answer records it in selectedItems, reports
 * progress and completion to the listener set by setOnEvaluateListener, closes that row and opens
 * the next one, which selectedView then tracks. Tapping a row's tvChange reopens that row, closes
 * the row opened before it and the change buttons below it, and trims selectedItems back to the
 * earlier steps. The first row is opened at bind time, so the flow starts there.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.EvaluateData
import com.gartevan.cd51repairclient.beans.RecycleReviewBean
import com.jakewharton.rxbinding2.view.RxView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class EvaluateAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<EvaluateData.EvaluateBean>(recyclerView, R.layout.item_evaluate) {
    /**
     * The row view whose answers are open; it moves on each answer and on each tvChange tap.
     */
    var selectedView: View? = null
    var selectedItems = mutableListOf<RecycleReviewBean.RecycleItemReviewBean>()
    private var listener: ((progress: Float, isCompleted: Boolean, selectedItems: MutableList<RecycleReviewBean.RecycleItemReviewBean>) -> Unit)? = null

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: EvaluateData.EvaluateBean) {
        bindEvaluate(helper, position, model)
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        helper.setItemChildClickListener(R.id.tvChange)
        helper.setOnItemChildClickListener(BGAOnItemChildClickListener { parent, view, position ->
            if (view.id == R.id.tvChange) {
                if (selectedView != helper.convertView) {
                    selectedView?.findViewById<RecyclerView>(R.id.recyclerEvaluateItem)?.visibility = View.GONE
                    selectedView?.findViewById<TextView>(R.id.tvChange)?.visibility = View.GONE
                }
                // Hides tvChange on each later row that is laid out, so those steps can't be
                // changed until they are reached again.
                for (i in helper.position + 1..data.size) {
                    mRecyclerView.layoutManager?.findViewByPosition(i)?.findViewById<TextView>(R.id.tvChange)?.visibility = View.GONE
                }
                RxView.visibility(helper.getView<View>(R.id.recyclerEvaluateItem)).accept(true)
                selectedView = helper.convertView
                // Keeps only the picks for the steps before this one, so this step is answered
                // afresh. The result is a view over the old list, not a copy.
                selectedItems = selectedItems.subList(0, position)
            }
        })
    }

    /**
     * 绑定评估类型
     */
    protected fun bindEvaluate(helper: BGAViewHolderHelper, position: Int, model: EvaluateData.EvaluateBean) {
        helper.setText(R.id.tvNum, (position + 1).toString())
                .setText(R.id.tvType, model.typeName)
        when (position) {
            0 -> helper.setBackgroundRes(R.id.tvNum, R.drawable.bg_ico_recycle_1)
            1 -> helper.setBackgroundRes(R.id.tvNum, R.drawable.bg_ico_recycle_2)
            2 -> helper.setBackgroundRes(R.id.tvNum, R.drawable.bg_ico_recycle_3)
            else -> helper.setBackgroundRes(R.id.tvNum, R.drawable.bg_ico_recycle)
        }
        // Only the first row is opened here; later rows are opened by the answer handler below.
        if (position == 0) {
            helper.getView<RecyclerView>(R.id.recyclerEvaluateItem).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tvChange).visibility = View.VISIBLE
        }
        val recycle = helper.getView<RecyclerView>(R.id.recyclerEvaluateItem)
        // Each bind makes a fresh inner adapter for this row's answers, so that row's pick
        // highlight starts out empty.
        val itemAdapter = EvaluateItemAdapter(recycle)
        recycle.adapter = itemAdapter
        recycle.layoutManager = GridLayoutManager(mContext, 2)
        itemAdapter.setData(model.detail)
        itemAdapter.setOnItemSelectListener { _, bean ->
            helper.setText(R.id.UITvTypeDetail, bean.datail)
            // Progress is the share of steps answered so far. With 5 rows, an answer in row 1
            // gives 2 / 5 = 0.4, which is formatted as ".40" and read back as 0.4.
            val progress = (position + 1).toFloat() / data.size
            // Locale.US fixes the decimal separator as a dot, which toFloat needs to parse the
            // formatted text.
            val df = DecimalFormat(".00", DecimalFormatSymbols(Locale.US))
            // Only an answer in the last row marks the evaluation complete.
            val isCompleted = position + 1 == data.size
            // Each answer is appended, so the list order follows the order in which steps were
            // answered.
            selectedItems.add(RecycleReviewBean.RecycleItemReviewBean(bean.id, model.typeName, bean.datail))
            listener?.invoke(df.format(progress).toFloat(), isCompleted, selectedItems)
            helper.getView<RecyclerView>(R.id.recyclerEvaluateItem).visibility = View.GONE
            // On every step but the last, answering opens the next row and makes it the selected
            // one. The row is found by its adapter position, and only while it is laid out.
            if (position != mData.size - 1) {
                val nextRow = mRecyclerView.layoutManager?.findViewByPosition(position + 1)
                nextRow?.findViewById<RecyclerView>(R.id.recyclerEvaluateItem)?.visibility = View.VISIBLE
                nextRow?.findViewById<TextView>(R.id.tvChange)?.visibility = View.VISIBLE
                selectedView = nextRow
            }
        }

    }

    fun setOnEvaluateListener(listener: (progress: Float, isCompleted: Boolean, selectedItems: MutableList<RecycleReviewBean.RecycleItemReviewBean>) -> Unit) {
        this.listener = listener
    }

}
