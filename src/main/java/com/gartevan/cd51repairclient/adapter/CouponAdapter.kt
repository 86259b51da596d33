/*
 * Shows coupons in a list where tapping a row toggles its selection up to a limit. The adapter
 * fields hold the selected ids, the count and the summed price. The click handler set up while
 * binding each row updates those fields and reports each tap to the listener. joinSelectedIds
 * turns the ids into one comma-separated string.
 */
package com.gartevan.cd51repairclient.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper

import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.CouponData

import java.util.ArrayList

class CouponAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<CouponData.CouponBean>(recyclerView, R.layout.item_coupon) {
    /**
     * Number of coupons now selected, compared with couponSum of the first regulation to enforce
     * the limit.
     */
    private var selectedCount = 0
    /**
     * Running sum of the selected coupons' prices, raised and lowered by each toggle; selecting 5
     * and then 10 gives 15.
     */
    var totalPrice = 0f
    val selectedIds = ArrayList<String>()
    var regulations: List<CouponData.RegulationBean>? = null
    private var selectionListener: ((selected: Boolean, position: Int, model: CouponData.CouponBean, totalPrice: Float) -> Unit)? = null

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: CouponData.CouponBean) {
        bindCouponView(helper, position, model)
    }

    override fun addHeaderView(headerView: View?) {
        super.addHeaderView(headerView)
    }

    protected fun bindCouponView(helper: BGAViewHolderHelper, position: Int, model: CouponData.CouponBean){
        helper.setText(R.id.tvCouponPrice, model.coupon_price)
                .setText(R.id.tvCouponContent, model.detail)
        val checkBox = helper.getView<CheckBox>(R.id.cbCoupon)
        // A recycled row shows this coupon's own selection.
        checkBox.isChecked = selectedIds.contains(model.id)
        helper.getConvertView().setBackgroundResource(if (checkBox.isChecked) R.drawable.bg_coupon_selected else R.drawable.bg_coupon_unselected)
        // Each tap changes the count, the total and the id list together, so they stay in step
        // with the checkbox. When regulations is null, the limit check compares with null and
        // never matches, so any number of coupons can be selected.
        helper.getConvertView().setOnClickListener {
            // Below the coupon limit any coupon toggles; at the limit only a selected coupon can be cleared
            if (selectedCount != regulations?.get(0)?.couponSum?.toInt()) {
                checkBox.isChecked = !checkBox.isChecked
                if (checkBox.isChecked) {
                    helper.getConvertView().setBackgroundResource(R.drawable.bg_coupon_selected)
                    totalPrice += model.coupon_price.toFloat()
                    selectedCount++
                    selectedIds.add(model.id)
                    selectionListener?.invoke(true, position, model, totalPrice)
                } else {
                    helper.getConvertView().setBackgroundResource(R.drawable.bg_coupon_unselected)
                    totalPrice -= model.coupon_price.toFloat()
                    selectedCount--
                    selectedIds.remove(model.id)
                    selectionListener?.invoke(true, position, model, totalPrice)
                }
            } else if (checkBox.isChecked) {
                checkBox.isChecked = !checkBox.isChecked
                helper.getConvertView().setBackgroundResource(R.drawable.bg_coupon_unselected)
                totalPrice -= model.coupon_price.toFloat()
                selectedCount--
                selectedIds.remove(model.id)
                selectionListener?.invoke(true, position, model, totalPrice)
            } else {
                // A tap refused at the limit reports false with the total unchanged; every other
                // tap reports true, deselection included.
                selectionListener?.invoke(false, position, model, totalPrice)
            }
        }
    }

    fun setOnSelectionListener(listener: (selected: Boolean, position: Int, model: CouponData.CouponBean, totalPrice: Float) -> Unit) {
        selectionListener = listener
    }

    /**
     * Joins the ids with commas and no trailing comma, so "3" and "7" give "3,7". With no ids
     * nothing is appended.
     */
    fun joinSelectedIds(): String {
        val sb = StringBuffer()
        selectedIds.onEachIndexed { index, s ->
            if (index != selectedIds.size - 1) {
                sb.append(s).append(",")
            } else {
                sb.append(s)
            }
        }
        return sb.toString()
    }
}
