/*
 * Verification code button: a styled TextView that checks the bound phone field when clicked and
 * reports the result through a callback. It can also run a once-per-second countdown shown as its
 * own label. bindPhoneInput must be called before the first click, because the click handler reads
 * mEditPhone. Calling startCountDown after a true result is left to the caller, and
 * cancelCountDown stops the ticks.
 */
package com.gartevan.cd51repairclient.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView

import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.data.CommonUtils

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers


import java.util.concurrent.TimeUnit

class VerifyCodeView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    private var callback: ((Boolean) -> Unit)? = null
    private var disposable: Disposable? = null
    /**
     * Set while countdown ticks above zero are displayed and cleared when the zero tick arrives;
     * while set, it suppresses repeat true callbacks.
     */
    private var counting = false

    private val countDownSeconds = 61L

    lateinit var mEditPhone: EditText
    private lateinit var mObservableCountTime: Observable<Long>
    private lateinit var mConsumerCountTime: Consumer<Long>

    init {

        gravity = Gravity.CENTER
        text = "获取验证码"
        setTextColor(context.resources.getColor(R.color.verCode))
        setBackgroundResource(R.drawable.bg_ver_code)
        setPadding(10, 10, 10, 10)

        // An invalid number always reports false, even during a countdown. A valid number reports
        // true only when no countdown is running and reports nothing otherwise.
        RxView.clicks(this).subscribe(object : Consumer<Any> {
            override fun accept(it: Any) {
                if (!CommonUtils().isPhoneNumber(mEditPhone.text.toString())) {
                    callback?.invoke(false)
                } else {
                    if (!counting)
                        callback?.invoke(true)
                }

            }
        })


    }

    fun startCountDown() {

        // Emits the remaining seconds once per second, down to 0
        mObservableCountTime = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .take(countDownSeconds)
                .map(object : Function<Long, Long> {
                    override fun apply(r: Long): Long {
                        // With countDownSeconds at 61, r runs from 0 to 60, so the first tick
                        // after one second shows 60 and the 61st tick emits 0.
                        return countDownSeconds-r-1
                    }
                }).observeOn(AndroidSchedulers.mainThread())

        mConsumerCountTime = object : Consumer<Long> {
            override fun accept(it: Long) {
                // The zero tick re-enables the view, restores the send label and ends the counting
                // state.
                if (it == 0.toLong()) {
                    RxView.enabled(this@VerifyCodeView).accept(true)
                    RxTextView.text(this@VerifyCodeView).accept("发送验证码")
                    counting = false
                } else {
                    counting = true
                    RxTextView.text(this@VerifyCodeView).accept("剩余 $it 秒")
                }
            }
        }
        // Stores the subscription so cancelCountDown can dispose it; a later call replaces the
        // stored reference.
        disposable = mObservableCountTime.subscribe(mConsumerCountTime)
    }

    fun cancelCountDown() {
        disposable?.dispose()
    }

    fun bindPhoneInput(editText: EditText, listener: (Boolean) -> Unit) {
        this.mEditPhone = editText
        this.callback = listener
    }

}
