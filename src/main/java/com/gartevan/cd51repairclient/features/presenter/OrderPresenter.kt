/*
 * Fetches orders for an openId and index through a RepairRepository that the presenter creates.
 * Loading is shown meanwhile and hidden on any reply or error. An OK reply goes to onSuccess, a
 * failing reply's info text to onMessage, and an error to onError.
 */
package com.gartevan.cd51repairclient.features.presenter

import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.RepairRepository
import io.reactivex.rxkotlin.subscribeBy

class OrderPresenter(private val view: BaseView) {
    private val repository = RepairRepository()
    fun loadOrder(openId: String, index: String) {
        view.showLoading()
        repository.fetchOrders(openId, index)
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
