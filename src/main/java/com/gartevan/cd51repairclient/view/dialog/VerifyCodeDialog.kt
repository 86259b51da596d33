/*
 * Dialog that asks for an image verification code before login with the given phone number.
 * onCreate injects a LoginPresenter through Dagger, using this dialog as its view, and then loads
 * the code image. Tapping the image reloads it, and OK sends the phone number and typed code to
 * presenter.login. The presenter answers through the BaseView methods: onSuccess dismisses,
 * reports true to the result listener and toasts the returned info, while onMessage toasts a
 * message.
 */
package com.gartevan.cd51repairclient.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.ResultData
import com.gartevan.cd51repairclient.data.ToastUtil
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.presenter.LoginPresenter
import javax.inject.Inject

/**
 * 验证码弹窗
 */
class VerifyCodeDialog(mContext: Context, val phoneNumber: String): Dialog(mContext), BaseView {

    private val context: Context = mContext

    /* Presenter */
    @set:Inject
    lateinit var presenter: LoginPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_verify_code)
        /* Inject Presenter  */
        injectPresenter()

        loadCodeImage()

        findViewById<ImageView>(R.id.UIImageCode).setOnClickListener {
            loadCodeImage()
        }
        findViewById<Button>(R.id.UIBtnCancel).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.UIBtnOk).setOnClickListener {
            presenter.login(phoneNumber, findViewById<EditText>(R.id.UIEditCode).text.toString())
        }
    }

    /**
     * 获取验证码图片
     */
    private fun loadCodeImage() {
        // The current time in milliseconds is sent as the timestamp parameter, so each load uses a
        // different URL and Glide fetches a new image instead of reusing a cached one.
        Glide.with(context)
                .load("https://s.service.example/sroutine/verifyCode/GenerateVerifyCode?timestamp=" + System.currentTimeMillis() + "&phoneNumber=$phoneNumber")
                .into(findViewById<ImageView>(R.id.UIImageCode))
    }


    override fun onMessage(msg: String) {
        ToastUtil().showToast(context,msg)
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * The dialog is dismissed before the listener runs, so the caller sees it closed when handling
     * the login result.
     */
    override fun onSuccess(successObj: Any) {
        dismiss()

        resultListener?.invoke(true)

        // successObj is cast to ResultData to read result.info for the toast.
        ToastUtil().showToast(context,(successObj as ResultData).result.info)
    }

    /**
     * DialogListener
     */
    private var resultListener: ((isLogin: Boolean) -> Unit)? = null


    fun setResultListener(listener: ((isLogin: Boolean) -> Unit)) {
        this.resultListener = listener
    }

    override fun onError(e: Throwable) {}

    /**
     * 注入 LoginPresenter，如果你想在一个类中使用@Inject，则需要调用Dagger Component的inject（）方法。
     */
    fun injectPresenter() {
        // PresenterFactory receives this dialog as the view, so the presenter's results come back
        // to onSuccess and onMessage here.
        DaggerActivityComponent.builder()
                .presenterFactory(PresenterFactory(this))
                .build()
                .injectVerifyCodeDialog(this)
    }
}
