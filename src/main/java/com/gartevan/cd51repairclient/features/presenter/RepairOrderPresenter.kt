/*
 * Supports placing repair orders online through a RepairRepository that the presenter creates: it
 * loads the brand list and sends a quick order with a name, phone number and verification code.
 * Each call shows loading and hides it on every reply or error. An OK reply goes to onSuccess, a
 * failing reply's info text to onMessage, and an error to onError.
 */
package com.gartevan.cd51repairclient.features.presenter

import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.RepairRepository
import io.reactivex.rxkotlin.subscribeBy

/**
 * 在线下单
 */
class RepairOrderPresenter(val view: BaseView) {
    private val repository = RepairRepository()

    //加载品牌数据
    fun loadBrands() {
        view.showLoading()
        // The brand list and the order reply share onSuccess, so a view using both tells them
        // apart by type.
        repository.fetchBrandInfo()
            .subscribeBy(
                onNext = {
                    view.hideLoading()
                    if (it.result.isNetResultCodeOk()) {
                        view.onSuccess(it)
                    } else view.onMessage(it.result.info)
                },
                onError = {
                    view.hideLoading()
                    view.onError(it)
                }
            )
    }

    //在线下单
    fun quickPostOrder(
        name: String,
        phoneNumber: String,
        verifyCode: String
    ) {
        view.showLoading()
        // Name, phone and code are sent together in one request and are not checked here. A
        // failing result code is passed to onMessage with its info text.
        repository.quickPostOrder(name, phoneNumber, verifyCode)
            .subscribeBy(
                onNext = {
                    view.hideLoading()
                    if (it.result.isNetResultCodeOk()) {
                        view.onSuccess(it)
                    } else view.onMessage(it.result.info)
                },
                onError = {
                    view.hideLoading()
                    view.onError(it)
                }
            )
    }

}
