/*
 * Shows the option plans for one fault as cards, and any number of them can be picked; the picks
 * are kept in selectedOptions. bindItem fills a card's texts and adds the remark of the fault
 * given to the constructor. It styles the card as chosen or not according to whether its option is
 * in selectedOptions. One click handler per view holder toggles the option at the holder's current
 * position, restyles the card to match, and tells listener whether any option is still picked.
 * getSubmitItems converts the picks into submit beans in the order they were picked.
 */
package com.gartevan.cd51repairclient.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.RepairFaultData
import com.gartevan.cd51repairclient.beans.RepairItemSubmitBean

class FaultOptionDetailAdapter(recyclerView: RecyclerView, private val faultBean: RepairFaultData.FaultVOBean) : BGARecyclerViewAdapter<RepairFaultData.OptionBean>(recyclerView, R.layout.item_repair_option_detail) {

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: RepairFaultData.OptionBean?) {
        bindItem(helper, position, model)
    }

    protected fun bindItem(helper: BGAViewHolderHelper, position: Int, bean: RepairFaultData.OptionBean?) {
        helper.setText(R.id.UITvPlanName, bean?.faultPartDetail)
                .setText(R.id.UITvPlanPrice, mContext.getString(R.string.label_price_money, "${bean?.price}"))
                .setText(R.id.UITvPlanDetail, bean?.plan)
                .setText(R.id.UILabelRemark,faultBean.remark)
        // A recycled card shows this option's own state.
        val checked = selectedOptions.contains(bean)
        helper.convertView.findViewById<RelativeLayout>(R.id.UIRLRepairOptionTitle).setBackgroundResource(if (checked) R.drawable.bg_repair_option_detail_title_choose else R.drawable.bg_repair_option_detail_title_unchoose)
        // Chosen cards get white name and price text on the chosen title background. Other cards
        // use the black color resource on the unchosen background.
        val textColor = if (checked) Color.WHITE else mContext.resources.getColor(R.color.black)
        helper.setTextColor(R.id.UITvPlanName, textColor).setTextColor(R.id.UITvPlanPrice, textColor)
        // INVISIBLE rather than GONE keeps the space of the check icon, so the card layout stays
        // put when the card is toggled.
        helper.setVisibility(R.id.UIIvChecked, if (checked) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * The click handler is set once per view holder, not per bind; the toggle state comes from
     * the option the holder shows at click time.
     */
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        helper.convertView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The position is read at click time, so a recycled holder toggles the option it
                // currently shows. The contains and remove calls match options by equals.
                val isChecked = !selectedOptions.contains(getItem(helper.position))
                if (isChecked) {
                    helper.convertView.findViewById<RelativeLayout>(R.id.UIRLRepairOptionTitle).setBackgroundResource(R.drawable.bg_repair_option_detail_title_choose)
                    helper.setTextColor(R.id.UITvPlanName, Color.WHITE)
                    helper.setTextColor(R.id.UITvPlanPrice, Color.WHITE)
                    helper.setVisibility(R.id.UIIvChecked, View.VISIBLE)
                    // An option is added only when it was not already in the list, so clicks alone
                    // never add it twice.
                    selectedOptions.add(getItem(helper.position))
                } else {
                    helper.convertView.findViewById<RelativeLayout>(R.id.UIRLRepairOptionTitle).setBackgroundResource(R.drawable.bg_repair_option_detail_title_unchoose)
                    helper.setTextColorRes(R.id.UITvPlanName, R.color.black)
                    helper.setTextColorRes(R.id.UITvPlanPrice, R.color.black)
                    helper.setVisibility(R.id.UIIvChecked, View.INVISIBLE)
                    selectedOptions.remove(getItem(helper.position))
                }
                // Reports true while at least one option is picked. For example, picking two
                // options and then unpicking one still reports true.
                listener?.invoke(selectedOptions.isNotEmpty())
            }
        })
    }

    /**
     * Holds the picked options in click order. Only the click handler changes it, and bindItem
     * reads it so that recycled cards show their own option's state.
     */
    private var selectedOptions = ArrayList<RepairFaultData.OptionBean>()
    /**
     * Builds a new list on each call by converting each picked option with castToRepairItemBean.
     * The result is empty when nothing is picked.
     */
    fun getSubmitItems(): ArrayList<RepairItemSubmitBean> {
        val result = ArrayList<RepairItemSubmitBean>()
        selectedOptions.forEach {
            result.add(it.castToRepairItemBean())
        }
        return result
    }

    private var listener: ((isChoosed: Boolean) -> Unit)? = null
    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setListener(onRepairOptionDetailSelectListener: (isChoosed: Boolean) -> Unit) {
        this.listener = onRepairOptionDetailSelectListener
    }

}
