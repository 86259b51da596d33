/*
 * Drives the online upgrade screen: each method shows the view's loading state, asks the
 * DiskUpgradeRepository for data and sends the reply back to the same BaseView. Loading is hidden
 * first in every branch. A reply whose result code passes isNetResultCodeOk goes to onSuccess, any
 * other reply has its info text sent to onMessage, and a stream error goes to onError.
 */
package com.gartevan.cd51repairclient.features.presenter

import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.DiskUpgradeRepository
import io.reactivex.rxkotlin.subscribeBy

/**
 * 在线升级presenter
 */
class DiskUpgradePresenter(private val view: BaseView) {
    /**
     * Created with the presenter and shared by both loads.
     */
    private val repository = DiskUpgradeRepository()
    fun loadUpgradeVersions() {
        view.showLoading()
        repository.fetchVersions()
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

    /**
     * Both loads report through the same onSuccess, so a view using both tells a version list from
     * an amount reply by the reply's type.
     */
    fun loadUpgradeAmount(versionId: String) {
        view.showLoading()
        repository.fetchAmount(versionId)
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
