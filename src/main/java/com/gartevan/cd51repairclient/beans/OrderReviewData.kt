package com.gartevan.cd51repairclient.beans

import com.google.gson.annotations.SerializedName

//自定义解析json类
data class OrderReviewData(var result: ResultBean, var orderInfo: OrderInfoBean, var recycleDetail: List<RecycleDetailBean>, var repairDetail: List<RepairDetailBean>) {

    /**
     * Every field, including totalPrice and state, is held as String, so callers must parse
     * numbers themselves.
     */
    data class OrderInfoBean(var createTime: String, var repairBrand: String, var serverRemark: String, var remark: String, var orderType: String, var state: String, var orderNo: String, var repairColor: String, var workerRemark: String, var repairType: String, var repairVersion: String, var totalPrice: String)

    /**
     * Only this bean maps fields to explicit uppercase JSON keys through SerializedName; renaming a property
     * here keeps parsing intact, while other beans rely on property names matching the keys.
     */
    data class RecycleDetailBean(
            @SerializedName("PRICE")
            var price: String,
            @SerializedName("VERSION_NAME")
            var versionName: String,
            @SerializedName("DETAIL")
            var detail: String,
            @SerializedName("BRAND_NAME")
            var brandName: String
    )

    /**
     * Field names must match the JSON keys exactly.
     */
    data class RepairDetailBean(var detail: String, var colorName: String, var tId: String, var vId: String, var bId: String, var singleName: String, var versionName: String, var brandName: String, var pId: String, var price: String, var deviceName: String, var plan: String, var cId: String, var detailId: String)
}
