/*
 * Pairs a ResultBean with a list of price plans, each convertible into a RepairItemSubmitBean.
 */
package com.gartevan.cd51repairclient.beans

import com.gartevan.cd51repairclient.beans.DiskUpgradeAmountData.DiskAmountBean

class DiskUpgradeAmountData(var result: ResultBean, var ramPlanList: List<DiskAmountBean>) {
    data class DiskAmountBean(var pId: String, var detail: String, var price: String, var plan: String) {
        /**
         * pId is passed as both the first and the fourth constructor argument.
         */
        fun castToRepairItemBean(): RepairItemSubmitBean = RepairItemSubmitBean(pId, detail, price, pId, plan)
    }
}
