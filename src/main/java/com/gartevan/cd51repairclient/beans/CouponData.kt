/*
 * Pairs a ResultBean with coupon and regulation lists; every coupon field, price included, is a
 * String.
 */
package com.gartevan.cd51repairclient.beans

data class CouponData(var result: ResultBean, var couponList: List<CouponBean>, var regulationList: List<RegulationBean>) {
    data class CouponBean(var id: String, var detail: String, var coupon_type: String, var coupon_price: String)
    data class RegulationBean(var couponSum: String)
}
