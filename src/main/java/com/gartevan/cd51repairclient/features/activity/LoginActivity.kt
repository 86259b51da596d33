/*
 * Signs a user in with a phone number and an SMS code. A valid phone lets the user open a
 * VerifyCodeDialog, and a successful result there starts the countdown on UIVerifyCode. The login
 * button checks the phone format and that a code was typed, then hands both to the injected
 * LoginPresenter. The outcome comes back through onSuccess, which closes the screen, or through
 * onMessage, which shows the message as a toast.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.data.CommonUtils
import com.gartevan.cd51repairclient.data.ToastUtil
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseActivity
import com.gartevan.cd51repairclient.features.presenter.LoginPresenter
import com.gartevan.cd51repairclient.view.dialog.VerifyCodeDialog
import kotlinx.android.synthetic.main.activity_login.*
import javax.inject.Inject

class LoginActivity : BaseActivity() {

    @Inject lateinit var mPresenter: LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Must run before the login button can be pressed, because mPresenter is lateinit and
        // reading it before injection throws.
        injectDependencies()
        setupBackButton()
        // The callback receives isValid from UIVerifyCode; only a valid number opens the dialog,
        // which gets the phone text as it reads at that moment.
        UIVerifyCode.bindPhoneInput(UIEditPhone) { isValid ->
            if (!isValid) {
                ToastUtil().showToastRes(this, R.string.toast_input_correct_phone)
            }else{
                VerifyCodeDialog(this@LoginActivity, UIEditPhone.text.toString()).apply {
                    show()
                    setResultListener { isSuccess ->
                        if (isSuccess) UIVerifyCode.startCountDown()
                    }

                }
            }
        }
        UIBtnLogin.setOnClickListener {
            //校验手机验证码
            if (!CommonUtils().isPhoneNumber(UIEditPhone.text.toString())) {
                ToastUtil().showToastRes(this, R.string.toast_input_correct_phone)
                return@setOnClickListener
            } else if (UIEditCode.text.isEmpty()) {
                ToastUtil().showToastRes(this, R.string.toast_input_sms_code)
                return@setOnClickListener
            }
            //登录
            mPresenter.loginWithContext(this, UIEditPhone.text.toString(), UIEditCode.text.toString())
        }


    }

    override fun onSuccess(successObj: Any) {
        super.onSuccess(successObj)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any countdown still running so it does not keep ticking after the screen is gone.
        UIVerifyCode.cancelCountDown()
    }

    override fun onMessage(msg: String) {
        super.onMessage(msg)
        ToastUtil().showToast(this,msg)
    }

    fun injectDependencies() {
        DaggerActivityComponent.builder()
                .presenterFactory(PresenterFactory(this))
                .build()
                .injectLoginActivity(this)
    }
}
