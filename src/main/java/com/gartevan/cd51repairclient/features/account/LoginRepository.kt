/*
 * Sends verification-code checks and login requests to the HTTP API service and exposes each
 * server reply as a Flowable. Both methods serialise their arguments from a string map to JSON and
 * run the request on the IO scheduler. Each delivers on the Android main thread and relays results
 * through a Flowable.create emitter whose disposable cancels the request. login also stores the
 * customer phone number from each reply, which is why it needs a Context. Nothing here requires
 * checkVerifyCode to be called before login.
 */
package com.gartevan.cd51repairclient.features.account

import android.content.Context
import android.support.v4.util.ArrayMap
import com.gartevan.cd51repairclient.AppApplication
import com.gartevan.cd51repairclient.beans.LoginData
import com.gartevan.cd51repairclient.beans.ResultData
import com.gartevan.cd51repairclient.data.JsonUtils
import com.gartevan.cd51repairclient.data.PreferenceStore
import com.gartevan.cd51repairclient.network.ApiUrls
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LoginRepository {
    /**
     * Sends phoneNumber and verifyCode under those exact keys and passes on the server's result
     * unchanged, then completes.
     */
    fun checkVerifyCode(phoneNumber: String, verifyCode: String): Flowable<ResultData> {
        val apiService = AppApplication().httpApiService

        return Flowable.create(FlowableOnSubscribe<ResultData> { emitter ->
            val param = ArrayMap<String, String>()
            param.put("phoneNumber", phoneNumber)
            param.put("verifyCode", verifyCode)
            val requestFlow = apiService.getResult(ApiUrls().getSendVerCodeUrl(), JsonUtils().toJson(param))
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

    fun login(context: Context, phoneNumber: String, verifyCode: String): Flowable<LoginData> {
        val apiService = AppApplication().httpApiService

        return Flowable.create(FlowableOnSubscribe<LoginData> { emitter ->
            val param = ArrayMap<String, String>()
            param.put("phoneNumber", phoneNumber)
            // The login body uses the key vercode, while checkVerifyCode sends verifyCode, so the
            // two bodies differ in that key name.
            param.put("vercode", verifyCode)
            val requestFlow = apiService.login(ApiUrls().getLoginUrl(), JsonUtils().toJson(param))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            // Each reply is emitted downstream before savePhone runs, so a subscriber reading the
            // stored phone in its own onNext may see the earlier value. If savePhone throws, the
            // lambda subscriber passes the exception to onError, and the subscriber receives an
            // error after the data.
            emitter.setDisposable(requestFlow.subscribeBy(onNext = { data ->
                emitter.onNext(data)
                // remember the phone number of the logged-in customer
                PreferenceStore().savePhone(context, data.customer.phoneNumber)
            }, onError = {
                it.printStackTrace()
                emitter.onError(it)
            }, onComplete = { emitter.onComplete() }))

        }, BackpressureStrategy.BUFFER)
    }

}
