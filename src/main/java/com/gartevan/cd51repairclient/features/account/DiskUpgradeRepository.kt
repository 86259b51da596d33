/*
 * Wraps the disk-upgrade version and amount requests of the HTTP API service in Flowables that run
 * each call on the IO scheduler and deliver results on the Android main thread. Each method uses
 * Flowable.create. Its emitter subscribes to the service request and relays items, errors and
 * completion. The emitter's disposable ties the inner subscription to the outer subscriber's
 * cancellation. The two calls are independent: fetchAmount takes whatever version id the caller
 * passes, and nothing here links it to a fetchVersions result.
 */
package com.gartevan.cd51repairclient.features.account

import android.support.v4.util.ArrayMap
import com.gartevan.cd51repairclient.AppApplication
import com.gartevan.cd51repairclient.beans.DiskUpgradeAmountData
import com.gartevan.cd51repairclient.beans.DiskUpgradeVersionData
import com.gartevan.cd51repairclient.data.JsonUtils
import com.gartevan.cd51repairclient.network.ApiUrls
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class DiskUpgradeRepository {

    fun fetchVersions(): Flowable<DiskUpgradeVersionData> {
        val apiService = AppApplication().httpApiService

        // The request Flowable is built once, when fetchVersions is called, not per subscription,
        // so every subscriber to the returned Flowable subscribes to this same request object.
        val versionFlow = apiService.getDiskUpgradeVersion(ApiUrls().getVersionRamByIdUrl())

        // Results, errors and completion of the inner request are forwarded to the emitter, and a
        // cancelled subscriber disposes the inner request.
        return Flowable.create(FlowableOnSubscribe<DiskUpgradeVersionData> { emitter ->
            val requestFlow = versionFlow
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            emitter.setDisposable(requestFlow.subscribeBy(onNext = { data ->
                emitter.onNext(data)
            }, onError = {
                it.printStackTrace()
                emitter.onError(it)
            }, onComplete = { emitter.onComplete() }))
        }, BackpressureStrategy.BUFFER)
    }

    fun fetchAmount(versionId: String): Flowable<DiskUpgradeAmountData> {
        val apiService = AppApplication().httpApiService

        return Flowable.create(FlowableOnSubscribe<DiskUpgradeAmountData> { emitter ->
            val param = ArrayMap<String, String>()
            param.put("versionId", versionId)

            val requestFlow = apiService.getDiskUpgradeAmount(ApiUrls().getVersionRamFaultByIdUrl(), JsonUtils().toJson(param))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            emitter.setDisposable(requestFlow.subscribeBy(onNext = { data ->
                emitter.onNext(data)
            }, onError = {
                it.printStackTrace()
                emitter.onError(it)
            }, onComplete = { emitter.onComplete() }))
        }, BackpressureStrategy.BUFFER)
    }
}
