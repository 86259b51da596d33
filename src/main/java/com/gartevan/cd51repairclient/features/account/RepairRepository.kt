/*
 * Wraps each repair-related HTTP call of the app's API service in a Flowable that emits on the
 * Android main thread. Each method takes the service from a newly built AppApplication. Each one
 * except fetchBrandInfo fills a string map with request fields, turns it into JSON with JsonUtils
 * and sends it to one service method together with a URL from ApiUrls. Inside Flowable.create, the
 * inner call runs on the IO scheduler, and its items, errors (printed first) and completion are
 * passed to the outer emitter. Nothing is sent until the returned Flowable is subscribed, and each
 * subscription runs the create lambda again.
 */
package com.gartevan.cd51repairclient.features.account

import android.support.v4.util.ArrayMap
import com.gartevan.cd51repairclient.AppApplication
import com.gartevan.cd51repairclient.beans.AreaData
import com.gartevan.cd51repairclient.beans.BrandInfoData
import com.gartevan.cd51repairclient.beans.BrandVersionData
import com.gartevan.cd51repairclient.beans.CouponData
import com.gartevan.cd51repairclient.beans.ExpressData
import com.gartevan.cd51repairclient.beans.ExpressResultData
import com.gartevan.cd51repairclient.beans.OrderData
import com.gartevan.cd51repairclient.beans.OrderReviewData
import com.gartevan.cd51repairclient.beans.QuickPostOrderData
import com.gartevan.cd51repairclient.beans.RepairFaultData
import com.gartevan.cd51repairclient.beans.RepairSubmitResultData
import com.gartevan.cd51repairclient.beans.VersionColorData
import com.gartevan.cd51repairclient.data.JsonUtils
import com.gartevan.cd51repairclient.network.ApiUrls
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Has no fields, so calls don't share state apart from the quickPostOrder map described there, and
 * methods can be called in any order or at the same time.
 */
class RepairRepository {

    /**
     * Takes no arguments and sends no JSON body, only the brand query URL.
     */
    fun fetchBrandInfo(): Flowable<BrandInfoData> {
        val service = AppApplication().httpApiService
        // The request is built once per call; each subscription reuses it
        val obs = service.getBrandInfo(ApiUrls().getBrandQueryUrl())

        // setDisposable ties the two subscriptions together: cancelling the outer Flowable
        // disposes the inner subscription, and unsubscribeOn moves that disposal onto the IO
        // scheduler. BUFFER keeps every emitted item until the downstream requests it, so a slow
        // consumer is never handed a missing-backpressure error.
        return Flowable.create({ emitter ->
            emitter.setDisposable(obs.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        emitter.onNext(it)
                    }, onError = {
                        it.printStackTrace()
                        emitter.onError(it)
                    }, onComplete = { emitter.onComplete() }))
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * The field values are sent under the keys name, phoneNumber and vercode. The verifyCode
     * argument goes under vercode, so the parameter name and the JSON key differ.
     */
    fun quickPostOrder(name: String, phoneNumber: String, verifyCode: String): Flowable<QuickPostOrderData> {
        val service = AppApplication().httpApiService
        // The map is created once per call, outside the create lambda, so all subscriptions to one
        // returned Flowable share it. Each subscription puts the same three keys again and
        // overwrites them, so the map stays at three entries.
        val orderParam: ArrayMap<String, String> = ArrayMap()

        return Flowable.create({ emitter ->
            with(orderParam) {
                put("name", name)
                put("phoneNumber", phoneNumber)
                put("vercode", verifyCode)
            }
            // The JSON body is serialized inside the lambda, so it is rebuilt from the map on
            // every subscription.
            val obs = service.postQuickOrder(ApiUrls().getOrderSubmitUrl(), JsonUtils().toJson(orderParam))
            emitter.setDisposable(obs.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        emitter.onNext(it)
                    }, onError = {
                        it.printStackTrace()
                        emitter.onError(it)
                    }, onComplete = { emitter.onComplete() }))
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Sends brandId and deviceTypeId as a two-field JSON object. Both values are passed through
     * unchecked, so an empty string is sent as is.
     */
    fun fetchBrandVersions(brandId: String, deviceTypeId: String): Flowable<BrandVersionData> {
        val service = AppApplication().httpApiService

        return Flowable.create({ emitter ->
            val versionParam: ArrayMap<String, String> = ArrayMap()
            with(versionParam) {
                put("brandId", brandId)
                put("deviceTypeId", deviceTypeId)
            }

            emitter.setDisposable(service.getBrandVersion(ApiUrls().getVersionByIdUrl(), JsonUtils().toJson(versionParam))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        emitter.onNext(it)
                    }, onError = {
                        it.printStackTrace()
                        emitter.onError(it)
                    }, onComplete = { emitter.onComplete() }))

        }, BackpressureStrategy.BUFFER)
    }

    /**
     * id is nullable and goes into the map unchanged under the key versionId. How a null value
     * appears in the JSON is decided by JsonUtils.
     */
    fun fetchVersionColors(id: String?): Flowable<VersionColorData> {
        val service = AppApplication().httpApiService

        return Flowable.create({ emitter ->
            val colorParam: ArrayMap<String, String> = ArrayMap()
            with(colorParam) {
                put("versionId", id)
            }

            emitter.setDisposable(service.getVersionColors(ApiUrls().getVersionColorUrl(), JsonUtils().toJson(colorParam))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        emitter.onNext(it)
                    }, onError = {
                        it.printStackTrace()
                        emitter.onError(it)
                    }, onComplete = { emitter.onComplete() }))

        }, BackpressureStrategy.BUFFER)
    }

    /**
     * The argument is sent under the key colorId, even though the parameter is named id. Callers
     * must pass the value this key expects, which is not the one fetchVersionColors sends.
     */
    fun fetchRepairFaults(id: String?): Flowable<RepairFaultData> {
        val service = AppApplication().httpApiService

        return Flowable.create({ emitter ->
            val param: ArrayMap<String, String> = ArrayMap()
            with(param) {
                put("colorId", id)
            }

            emitter.setDisposable(service.getRepairFaults(ApiUrls().getFaultByIdUrl(), JsonUtils().toJson(param))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        emitter.onNext(it)
                    }, onError = {
                        it.printStackTrace()
                        emitter.onError(it)
                    }, onComplete = { emitter.onComplete() }))

        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Sends {"code": areaCode} to the area-by-code URL through service.getAreas.
     */
    fun fetchAreas(areaCode: String): Flowable<AreaData> {
        val service = AppApplication().httpApiService

        return Flowable.create({ emitter ->
            val region: ArrayMap<String, String> = ArrayMap()
            with(region) {
                put("code", areaCode)
            }

            emitter.setDisposable(service.getAreas(ApiUrls().getAreaByCodeUrl(), JsonUtils().toJson(region))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        emitter.onNext(it)
                    }, onError = {
                        it.printStackTrace()
                        emitter.onError(it)
                    }, onComplete = { emitter.onComplete() }))

        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Same body and same service method as fetchAreas, and both return AreaData. The only
     * difference is the URL, getRecycleAreaByCodeUrl, so the two methods can't be swapped without
     * changing the endpoint.
     */
    fun fetchAreaList(areaCode: String): Flowable<AreaData> {
        val service = AppApplication().httpApiService

        return Flowable.create({ emitter ->
            val area: ArrayMap<String, String> = ArrayMap()
            with(area) {
                put("code", areaCode)
            }

            emitter.setDisposable(service.getAreas(ApiUrls().getRecycleAreaByCodeUrl(), JsonUtils().toJson(area))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        emitter.onNext(it)
                    }, onError = {
                        it.printStackTrace()
                        emitter.onError(it)
                    }, onComplete = { emitter.onComplete() }))

        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Puts all eight arguments into the map under keys that match their parameter names exactly,
     * including phonCouponStr. Every field is always sent, even when it is an empty string,
     * because nothing here checks or drops any of them.
     */
    fun submitRepair(pIds: String, areaCode: String, address: String, contactName: String, contactPhone: String, remark: String, repairType: String, phonCouponStr: String): Flowable<RepairSubmitResultData> {
        val service = AppApplication().httpApiService
        return Flowable.create({ emitter ->

            val param: ArrayMap<String, String> = ArrayMap()
            with(param) {
                put("pIds", pIds)
                put("areaCode", areaCode)
                put("address", address)
                put("contactName", contactName)
                put("contactPhone", contactPhone)
                put("remark", remark)
                put("repairType", repairType)
                put("phonCouponStr", phonCouponStr)
            }
            // The server reply arrives as RepairSubmitResultData on the main thread. Any network
            // or parse error reaches subscribers through onError after its stack trace is printed.
            emitter.setDisposable(service.submitRepair(ApiUrls().getOrderInsertUrl(), JsonUtils().toJson(param))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        emitter.onNext(it)
                    }, onError = {
                        it.printStackTrace()
                        emitter.onError(it)
                    }, onComplete = { emitter.onComplete() }))
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Sends the phone number and planIds together. planIds is passed as one string, and its format
     * is whatever the caller builds.
     */
    fun fetchCoupons(phoneNumber: String, planIds: String): Flowable<CouponData> {

        val service = AppApplication().httpApiService

        return Flowable.create({ emitter ->
            val param: ArrayMap<String, String> = ArrayMap()
            with(param) {
                put("phoneNumber", phoneNumber)
                put("planIds", planIds)
            }

            emitter.setDisposable(service.getCoupons(ApiUrls().getCouponUrl(), JsonUtils().toJson(param))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        emitter.onNext(it)
                    }, onError = {
                        it.printStackTrace()
                        emitter.onError(it)
                    }, onComplete = { emitter.onComplete() }))
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Asks the order-by-id URL for one order and returns it as OrderReviewData.
     */
    fun fetchOrderReview(orderId: String): Flowable<OrderReviewData> {

        val service = AppApplication().httpApiService

        return Flowable.create({ emitter ->
            val param: ArrayMap<String, String> = ArrayMap()
            with(param) {
                put("orderId", orderId)
            }

            emitter.setDisposable(service.getOrderReview(ApiUrls().getOrderByIdUrl(), JsonUtils().toJson(param))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        emitter.onNext(it)
                    }, onError = {
                        it.printStackTrace()
                        emitter.onError(it)
                    }, onComplete = { emitter.onComplete() }))
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * openId is sent under the key phone, not openId, and index is sent as a string. Callers that
     * page through orders must format index themselves.
     */
    fun fetchOrders(openId: String, index: String): Flowable<OrderData> {
        val service = AppApplication().httpApiService
        return Flowable.create({ emitter ->
            val param: ArrayMap<String, String> = ArrayMap()
            // with(param, { ... }) passes the lambda as an ordinary argument. It behaves the same
            // as the trailing-lambda form used in the other methods.
            with(param, {
                put("phone", openId)
                put("index", index)
            })
            emitter.setDisposable(service.getOrder(ApiUrls().getOrderQueryUrl(), JsonUtils().toJson(param))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        emitter.onNext(it)
                    }, onError = {
                        it.printStackTrace()
                        emitter.onError(it)
                    }, onComplete = { emitter.onComplete() }))

        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Sends the order id with the express name and number, and returns ExpressResultData.
     */
    fun submitExpress(orderId: String, inexpressName: String, inexpressNo: String): Flowable<ExpressResultData> {
        val service = AppApplication().httpApiService

        return Flowable.create({
            val param: ArrayMap<String, String> = ArrayMap()
            with(param) {
                put("orderId", orderId)
                put("inexpressName", inexpressName)
                put("inexpressNo", inexpressNo)
            }
            // In this lambda the emitter is the implicit `it`. The inner callbacks name their
            // value `data` so that `it` inside them still means the emitter. Renaming `data` to
            // `it` would shadow the emitter and send the call to the wrong object.
            it.setDisposable(service.submitExpress(ApiUrls().getSubmitInExpressUrl(), JsonUtils().toJson(param))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {data ->
                        it.onNext(data)
                    }, onError = {data ->
                        data.printStackTrace()
                        it.onError(data)
                    }, onComplete = { it.onComplete() }))
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Looks up the express details for one order. Like submitExpress, it uses the implicit `it` as
     * the emitter and `data` for each inner value.
     */
    fun fetchExpress(orderId: String): Flowable<ExpressData> {
        val service = AppApplication().httpApiService
        return Flowable.create({
            val param: ArrayMap<String, String> = ArrayMap()
            with(param) {
                put("orderId", orderId)
            }
            it.setDisposable(service.getExpress(ApiUrls().getQueryInExpressUrl(), JsonUtils().toJson(param))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {data ->
                        it.onNext(data)
                    }, onError = {data ->
                        data.printStackTrace()
                        it.onError(data)
                    }, onComplete = { it.onComplete() }))
        }, BackpressureStrategy.BUFFER)
    }
}
