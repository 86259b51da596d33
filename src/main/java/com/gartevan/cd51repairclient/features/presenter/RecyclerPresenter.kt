/*
 * Serves the recycle estimate screens through one RecycleRepository: a brand list, the versions
 * for a brand and type, and evaluation data for a version. No state is kept between calls, and
 * every id comes from the caller. Each request shows loading and hides it on any reply or error.
 * An OK reply goes to onSuccess, a failing reply's info text to onMessage, and an error to
 * onError.
 */
package com.gartevan.cd51repairclient.features.presenter

import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.RecycleRepository
import io.reactivex.rxkotlin.subscribeBy

/**
 * 回收板块
 */
class RecyclerPresenter(private val view: BaseView) {
    private val repository = RecycleRepository()

    //获取品牌列表
    fun loadRecyclerBrands() {
        view.showLoading()
        repository.getBrands()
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

    //获取评估数据
    fun loadEvaluate(versionId: String) {
        view.showLoading()
        // Evaluation data, brand lists and version lists all arrive through the same onSuccess, so
        // the view tells them apart by the reply's type.
        repository.getEvaluate(versionId)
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

    //获取品牌version列表
    fun loadRecyclerVersions(brandId: String, typeId: String) {
        view.showLoading()
        // brandId and typeId are handed over unchanged; this method does not check them for
        // emptiness.
        repository.getVersions(brandId, typeId)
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
