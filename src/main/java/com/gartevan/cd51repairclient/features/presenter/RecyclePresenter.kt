/*
 * Backs the recycle order flow with two repositories: a RepairRepository supplies area lists, and
 * a RecycleRepository takes the finished order. Both methods show loading and hide it on every
 * reply or error. An OK reply goes to onSuccess, a failing reply's info text to onMessage, and an
 * error to onError.
 */
package com.gartevan.cd51repairclient.features.presenter

import com.gartevan.cd51repairclient.beans.RecycleItemSubmitBean
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.RecycleRepository
import com.gartevan.cd51repairclient.features.account.RepairRepository
import io.reactivex.rxkotlin.subscribeBy

/**
 * 回收板块
 */
class RecyclePresenter(val view: BaseView) {
    private val orderRepository = RepairRepository()
    private val recycleRepository = RecycleRepository()

    //加载区域列表
    fun loadAreas(code: String) {
        view.showLoading()
        orderRepository.fetchAreaList(code)
            .subscribeBy(
                onNext = {
                    view.hideLoading()
                    if (it.result.isNetResultCodeOk()) {
                        // 空code为顶级区域，否则为下级区域
                        if (code.isEmpty()) {
                            // Top-level and lower-level lists reach the same view through
                            // onSuccess, so the reply is tagged before delivery. An empty code
                            // gets cityTag, and any other code, such as a chosen city's code, gets
                            // countryTag, which lets the view tell the two lists apart.
                            it.tag = IntentKeys().cityTag()
                        } else {
                            it.tag = IntentKeys().countryTag()
                        }
                        view.onSuccess(it)
                    } else view.onMessage(it.result.info)
                },
                onError = {
                    view.hideLoading()
                    view.onError(it)
                }
            )
    }

    //提交回收订单
    fun submitRecycleOrder(
        index: String,
        contactPhone: String,
        contactName: String,
        areaCode: String,
        address: String,
        orderList: List<RecycleItemSubmitBean>,
        repairType: String,
        remark: String
    ) {
        view.showLoading()
        // All eight arguments are forwarded in this order without checks, so empty strings or an
        // empty orderList reach the repository unchanged.
        recycleRepository.submitRecycle(index, contactPhone, contactName, areaCode, address, orderList, repairType, remark)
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
