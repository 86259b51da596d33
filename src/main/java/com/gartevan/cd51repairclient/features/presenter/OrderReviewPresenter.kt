/*
 * Loads the review for a single order through a RepairRepository that the presenter creates.
 * Loading shows while the request runs and is hidden on any reply or error. An OK reply goes to
 * onSuccess, a failing one's info text to onMessage, and an error to onError.
 */
package com.gartevan.cd51repairclient.features.presenter

import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.RepairRepository
import io.reactivex.rxkotlin.subscribeBy

/**
 * 订单评价
 */
class OrderReviewPresenter(val view: BaseView) {
    private val repository = RepairRepository()
    fun loadOrderReview(orderId: String){
        view.showLoading()
        repository.fetchOrderReview(orderId)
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
