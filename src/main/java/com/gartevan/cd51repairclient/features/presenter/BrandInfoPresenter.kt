/*
 * Fetches brand information through the repair repository and passes the outcome to the view,
 * bracketing the request with showLoading and hideLoading.
 */
package com.gartevan.cd51repairclient.features.presenter

import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.RepairRepository

class BrandInfoPresenter(var baseView: BaseView) {
    private val repository: RepairRepository = RepairRepository()

    fun loadBrandInfo() {
        baseView.showLoading()
        repository.fetchBrandInfo().subscribe({
            baseView.hideLoading()
            // A failing result code is not treated as an error: its info text goes to onMessage.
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
