/*
 * Handles sign-in by phone number and verification code through a LoginRepository that the
 * presenter creates. One path only checks the code, and the other also hands an Android Context to
 * the repository's login. Both show loading and hide it on any reply or error. An OK reply goes to
 * onSuccess, a failing reply's info text to onMessage, and an error to onError.
 */
package com.gartevan.cd51repairclient.features.presenter

import android.content.Context
import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.LoginRepository
import io.reactivex.rxkotlin.subscribeBy

class LoginPresenter(val view: BaseView) {
    private val repository = LoginRepository()

    fun login(phoneNumber: String, verifyCode: String) {
        view.showLoading()
        // Only verifies the code; unlike loginWithContext, no Context is passed on.
        repository.checkVerifyCode(phoneNumber, verifyCode)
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

    fun loginWithContext(context: Context, phoneNumber: String, verifyCode: String) {
        view.showLoading()
        // The Context goes straight to the repository, which decides how it is used.
        repository.login(context, phoneNumber, verifyCode)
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
