/*
 * Drives the repair order flow against the repair repository: it loads areas, fetches coupons for
 * a phone number and plan ids, and submits the order. Every call shows loading and hides it in
 * both callbacks. It passes responses with an ok result code to onSuccess, the info text of any
 * other response to onMessage, and failures to onError.
 */
package com.gartevan.cd51repairclient.features.presenter

import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.RepairRepository

class RepairPresenter(var baseView: BaseView) {
    private val repository: RepairRepository = RepairRepository()

    fun loadAreas(code : String) {
        baseView.showLoading()
        repository.fetchAreas(code).subscribe({
            baseView.hideLoading()
            if (it.result.isNetResultCodeOk()) {
                // Tag the result by whether the top level (empty code) or a sub level was requested
                if (code.isEmpty()) {
                    // For example, loadAreas("") yields a response tagged with cityTag, while any
                    // non-empty code yields countryTag. The tag is set before onSuccess, so one
                    // callback can route both levels, and only responses with an ok result code
                    // get a tag.
                    it.tag = IntentKeys().cityTag()
                } else {
                    it.tag = IntentKeys().countryTag()
                }
                baseView.onSuccess(it)
            } else {
                baseView.onMessage(it.result.info)
            }
        }, {
            baseView.hideLoading()
            baseView.onError(it)
        })
    }

    fun loadCoupons(phoneNumber : String, planIds : String) {
        baseView.showLoading()
        repository.fetchCoupons(phoneNumber,planIds).subscribe({
            baseView.hideLoading()
            if (it.result.isNetResultCodeOk()) {
                baseView.onSuccess(it)
            } else {
                baseView.onMessage(it.result.info)
            }
        }, {
            baseView.hideLoading()
            baseView.onError(it)
        })
    }

    fun submitRepair(pIds : String,areaCode : String,address : String,
                     contactName : String,contactPhone : String,remark : String,
                     repairType : String,phonCouponStr : String) {
        baseView.showLoading()
        // All eight strings are passed through unchanged and in the same order, so this argument
        // order must match the repository's parameter order.
        repository.submitRepair(pIds, areaCode, address, contactName, contactPhone, remark,
                repairType, phonCouponStr).subscribe({
            baseView.hideLoading()
            if (it.result.isNetResultCodeOk()) {
                baseView.onSuccess(it)
            } else {
                baseView.onMessage(it.result.info)
            }
        }, {
            baseView.hideLoading()
            baseView.onError(it)
        })
    }

}
