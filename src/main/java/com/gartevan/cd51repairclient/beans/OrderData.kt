/*
 * Holds a result status and an order list; each order classifies itself by comparing its string
 * codes.
 */
package com.gartevan.cd51repairclient.beans

class OrderData(var result: ResultBean, var orderList: MutableList<OrderBean>) {
    class OrderBean(var id: String, var orderNo: String, var totalPrice: String, var createTime: String, var state: String, var orderType: String, var repairType: String, var inExpressNo: String, var inExpressCompany: String) {
        fun isRepairType(): Boolean {
            return repairType == "0" || repairType == "1" || repairType == "2"
        }

        fun isRecycleType(): Boolean {
            return repairType == "3" || repairType == "4"
        }

        /**
         * Overlaps both groups: code "2" counts as repair and post, and "3" as recycle and post,
         * so one order can match two checks.
         */
        fun isPostType(): Boolean {
            return repairType == "2" || repairType == "3"
        }
		
		fun isAfterSaleType(): Boolean {
            return orderType == "2"
        }
    }
}
