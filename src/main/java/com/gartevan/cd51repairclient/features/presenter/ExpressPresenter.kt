/*
 * Loads and submits courier details for a repair order through a RepairRepository that the
 * presenter creates. Both calls follow one pattern: show loading, subscribe, and hide loading on
 * any reply or error. An OK reply then goes to onSuccess, a failing reply's info text to
 * onMessage, and an error to onError.
 */
package com.gartevan.cd51repairclient.features.presenter

import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.RepairRepository
import io.reactivex.rxkotlin.subscribeBy

class ExpressPresenter(val view: BaseView) {

    private val repository = RepairRepository()
    fun loadExpress(orderId: String) {
        view.showLoading()
        // Fetching and submitting both reply through onSuccess, so a view using both tells the
        // replies apart by their type.
        repository.fetchExpress(orderId)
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

    //提交快递信息
    fun submitExpress(orderId: String, inexpressName: String, inexpressNo: String) {
        // The order id, courier name and tracking number are not checked in this method; empty
        // strings are handed to the repository as given.
        view.showLoading()
        repository.submitExpress(orderId, inexpressName, inexpressNo)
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
