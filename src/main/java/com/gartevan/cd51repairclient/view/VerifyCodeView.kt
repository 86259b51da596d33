package com.gartevan.cd51repairclient.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView

import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.data.CommonUtils

import com.e.b.b.a_2

import io.b.d.d
import io.b.d.e
import io.b.i_2

import java.util.concurrent.TimeUnit

class VerifyCodeView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    private var callback: ((Boolean) -> Unit)? = null
    private var disposable: io.b.b.b_2? = null
    private var counting = false

    private val countDownSeconds = 61L

    /**
     * Must be set through bindPhoneInput before the first click, because the click handler reads
     * it.
     */
    lateinit var mEditPhone: EditText
    private lateinit var mObservableCountTime: i_2<Long>
    private lateinit var mConsumerCountTime: d<Long>

    init {

        gravity = Gravity.CENTER
        text = "获取验证码"
        setTextColor(context.resources.getColor(R.color.verCode))
        setBackgroundResource(R.drawable.bg_ver_code)
        setPadding(10, 10, 10, 10)

        a_2.a(this).a(object : d<Any> {
            override fun a(it: Any) {
                if (!CommonUtils().isPhoneNumber(mEditPhone.text.toString())) {
                    callback?.invoke(false)
                } else {
                    // While a countdown is running, a valid number does not invoke the callback,
                    // so a new code is not requested.
                    if (!counting)
                        callback?.invoke(true)
                }

            }
        })


    }

    /**
     * Each call builds a new timer and overwrites disposable. Only the latest timer can then be
     * cancelled.
     */
    fun startCountDown() {

        // Emits the remaining seconds once per second, down to 0
        mObservableCountTime = i_2.a(1, TimeUnit.SECONDS, io.b.i.a_2.b())
                .a(countDownSeconds)
                .b(object : e<Long, Long> {
                    override fun a(r: Long): Long {
                        // With countDownSeconds at 61, the first tick (r=0) gives 60 and the last
                        // (r=60) gives 0.
                        return countDownSeconds-r-1
                    }
                }).a(io.b.a.b.a_2.a())

        mConsumerCountTime = object : d<Long> {
            override fun a(it: Long) {
                // Zero marks the end of the countdown. This branch clears counting so the next
                // click can request a code again.
                if (it == 0.toLong()) {
                    a_2.b(this@VerifyCodeView).a(true)
                    com.e.b.c.d.c(this@VerifyCodeView).a("发送验证码")
                    counting = false
                } else {
                    counting = true
                    com.e.b.c.d.c(this@VerifyCodeView).a("剩余 $it 秒")
                }
            }
        }
        disposable = mObservableCountTime.a(mConsumerCountTime)
    }

    fun cancelCountDown() {
        // Does nothing if startCountDown was never called.
        disposable?.a()
    }

    fun bindPhoneInput(editText: EditText, listener: (Boolean) -> Unit) {
        this.mEditPhone = editText
        this.callback = listener
    }

}
