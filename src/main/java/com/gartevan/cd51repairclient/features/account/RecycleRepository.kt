/*
 * Wraps the recycle service's HTTP calls as Flowables with BUFFER backpressure: brand list,
 * version list, version properties, price estimate and order submission. Each public method builds
 * a FlowableOnSubscribe whose subscribe step makes the service request, runs it on the io
 * scheduler and delivers results on the Android main thread. It then forwards each item, error and
 * completion to the outer emitter. All fetchers except BrandFetcher build an ArrayMap of
 * parameters inside subscribe and pass it through JsonUtils().toJsonAny. Each fetcher takes
 * httpApiService from its own new AppApplication instance, so the fetchers share no state.
 */
package com.gartevan.cd51repairclient.features.account

import android.support.v4.util.ArrayMap
import com.gartevan.cd51repairclient.AppApplication
import com.gartevan.cd51repairclient.beans.EvaluateData
import com.gartevan.cd51repairclient.beans.EvaluateResultData
import com.gartevan.cd51repairclient.beans.RecycleItemSubmitBean
import com.gartevan.cd51repairclient.beans.RecycleSubmitResultData
import com.gartevan.cd51repairclient.beans.RecyclerBrandData
import com.gartevan.cd51repairclient.beans.RecyclerVersionData
import com.gartevan.cd51repairclient.data.JsonUtils
import com.gartevan.cd51repairclient.network.ApiUrls
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class RecycleRepository {
    /**
     * A new BrandFetcher is made per call, and its request Flowable is built in the constructor.
     * The brand request is therefore prepared when getBrands runs, while the other fetchers
     * prepare theirs on subscription.
     */
    fun getBrands(): Flowable<RecyclerBrandData> = Flowable.create(BrandFetcher(), BackpressureStrategy.BUFFER)

    fun getVersions(brandId: String, typeId: String): Flowable<RecyclerVersionData> =
            Flowable.create(VersionFetcher(brandId, typeId), BackpressureStrategy.BUFFER)

    fun getEvaluate(versionId: String): Flowable<EvaluateData> =
            Flowable.create(EvaluateFetcher(versionId), BackpressureStrategy.BUFFER)

    fun getEvaluateResult(versionId: String, detailIds: String): Flowable<EvaluateResultData> =
            Flowable.create(EvaluateResultFetcher(versionId, detailIds), BackpressureStrategy.BUFFER)

    /**
     * Every argument except index is handed to RecycleSubmitter. The request is built only when
     * the returned Flowable is subscribed.
     */
    fun submitRecycle(
                    index: String,
                    contactPhone: String,
                    contactName: String,
                    areaCode: String,
                    address: String,
                    orderList: List<RecycleItemSubmitBean>,
                    repairType: String,
                    remark: String): Flowable<RecycleSubmitResultData> =
            Flowable.create(RecycleSubmitter(contactPhone, contactName, areaCode, address, orderList, repairType, remark), BackpressureStrategy.BUFFER)

    /**
     * Queries the brand list with no request parameters. That is why the request can be built up
     * front instead of per subscription.
     */
    class BrandFetcher : FlowableOnSubscribe<RecyclerBrandData> {
        private val httpApiService = AppApplication().httpApiService
        // Built once per instance. Subscribing twice to the same getBrands result subscribes twice
        // to this same service Flowable.
        private val flow=httpApiService.getRecyclerBrands(ApiUrls().getRecycleBrandQueryUrl())
        // Results and errors go to the emitter passed to subscribe. Errors are printed first.
        override fun subscribe(e: FlowableEmitter<RecyclerBrandData>) {
            // setDisposable ties the two streams together, so cancelling the outer Flowable
            // disposes this inner subscription. unsubscribeOn keeps that disposal on the io
            // scheduler, and observeOn means the caller's callbacks run on the main thread.
            e.setDisposable(flow.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onNext = {
                                e.onNext(it)
                            }, onError = {
                        it.printStackTrace()
                        e.onError(it)
                    }, onComplete = { e.onComplete() }))
        }
    }

    /**
     * Requests the versions matching one brandId and typeId pair, both sent as string parameters.
     */
    class VersionFetcher(private val brandId: String, private val typeId: String) : FlowableOnSubscribe<RecyclerVersionData> {
        private val httpApiService = AppApplication().httpApiService
        override fun subscribe(e: FlowableEmitter<RecyclerVersionData>) {
            // A fresh map on each subscribe means every subscription sends its own request with
            // the same constructor values.
            val params = ArrayMap<String, Any>()
            params.put("brandId", brandId)
            params.put("typeId", typeId)
            val flowable = httpApiService.getRecyclerVersions(ApiUrls().getRecycleVersionQueryUrl(), JsonUtils().toJsonAny(params))
            // Uses the same wiring as BrandFetcher. Results reach the caller on the main thread,
            // and errors are printed before being passed downstream, which ends the outer stream.
            e.setDisposable(flowable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onNext = {
                                e.onNext(it)
                            }, onError = {
                        it.printStackTrace()
                        e.onError(it)
                    }, onComplete = { e.onComplete() }))
        }
    }

    /**
     * Requests the property data for one versionId. Its output feeds nothing here directly, but
     * the caller can pick detail ids from it for EvaluateResultFetcher.
     */
    class EvaluateFetcher(private val versionId: String) : FlowableOnSubscribe<EvaluateData> {
        private val httpApiService = AppApplication().httpApiService
        override fun subscribe(e: FlowableEmitter<EvaluateData>) {
            // The map holds only versionId, which is the single value the property request depends
            // on.
            val params = ArrayMap<String, Any>()
            params.put("versionId", versionId)
            val flowable = httpApiService.getEvaluate(ApiUrls().getVersionPropertyUrl(), JsonUtils().toJsonAny(params))
            e.setDisposable(flowable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onNext = {
                                e.onNext(it)
                            }, onError = {
                        it.printStackTrace()
                        e.onError(it)
                    }, onComplete = { e.onComplete() }))
        }
    }

    /**
     * Requests a price estimate from versionId plus detailIds. detailIds is sent as one string,
     * exactly as the caller built it.
     */
    class EvaluateResultFetcher(private val versionId: String, private val detailIds: String) : FlowableOnSubscribe<EvaluateResultData> {
        private val httpApiService = AppApplication().httpApiService
        override fun subscribe(e: FlowableEmitter<EvaluateResultData>) {
            // Both keys are read from constructor fields, so the map is rebuilt identically on
            // every subscription.
            val params = ArrayMap<String, Any>()
            params.put("versionId", versionId)
            params.put("detailIds", detailIds)
            val flowable = httpApiService.getEvaluateResult(ApiUrls().getEstimateCalculateUrl(), JsonUtils().toJsonAny(params))
            e.setDisposable(flowable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onNext = {
                                e.onNext(it)
                            }, onError = {
                        it.printStackTrace()
                        e.onError(it)
                    }, onComplete = { e.onComplete() }))
        }
    }

    /**
     * Sends a recycle order with contact details, area, address, item list, repair type and
     * remark. The single result is the submit response.
     */
    class RecycleSubmitter(private val contactPhone: String, private val contactName: String, private val areaCode: String, private val address: String, private val orderList: List<RecycleItemSubmitBean>, private val repairType: String, private val remark: String) : FlowableOnSubscribe<RecycleSubmitResultData> {
        private val httpApiService = AppApplication().httpApiService
        override fun subscribe(e: FlowableEmitter<RecycleSubmitResultData>) {
            val params = ArrayMap<String, Any>()
            params.put("index", "")
            params.put("contactPhone", contactPhone)
            params.put("contactName", contactName)
            params.put("contactPhone", contactPhone)
            params.put("areaCode", areaCode)
            params.put("address", address)
            // orderList goes into the map as the list object itself. JsonUtils must therefore
            // serialise the nested RecycleItemSubmitBean entries along with the plain strings.
            params.put("orderList", orderList)
            params.put("repairType", repairType)
            params.put("remark", remark)
            val flowable = httpApiService.submitRecycle(ApiUrls().getRecycleOrderInsertUrl(), JsonUtils().toJsonAny(params))
            // As in the other fetchers, cancelling the outer Flowable disposes this request. A
            // failure is printed and then delivered to the caller's onError.
            e.setDisposable(flowable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onNext = {
                                e.onNext(it)
                            }, onError = {
                        it.printStackTrace()
                        e.onError(it)
                    }, onComplete = { e.onComplete() }))
        }
    }

}
