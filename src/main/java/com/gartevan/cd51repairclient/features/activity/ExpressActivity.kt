/*
 * Lets the user view and submit the express company and tracking number for the order whose id
 * comes in the intent. On start it asks ExpressPresenter for any existing details and, when
 * ExpressData arrives, fills both fields with them. The submit button checks that both fields are
 * non-empty and then sends the order id and raw field text. An ExpressResultData shows its message
 * and closes the screen.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.ExpressData
import com.gartevan.cd51repairclient.beans.ExpressResultData
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.ToastUtil
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseActivity
import com.gartevan.cd51repairclient.features.presenter.ExpressPresenter

class ExpressActivity : BaseActivity() {
    lateinit var mPresenter: ExpressPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_express)
        injectDependencies()
        // The same order id is used for both the load and the submit.
        val orderId = intent.getStringExtra(IntentKeys().orderIdKey())
        mPresenter.loadExpress(orderId)
        setupBackButton()
        findViewById<Button>(R.id.UIBtnSubmit).setOnClickListener {
            // Only emptiness is checked, so text made only of spaces passes; the company is
            // checked first, so with both fields empty only the company hint appears.
            if (findViewById<EditText>(R.id.UIEditExpressCompany).text.isEmpty()) {
                ToastUtil().showToastRes(this, R.string.hint_input_express_company)
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.UIEditExpressNo).text.isEmpty()) {
                ToastUtil().showToastRes(this, R.string.toast_input_express_no)
                return@setOnClickListener
            }
            mPresenter.submitExpress(orderId,
                    findViewById<EditText>(R.id.UIEditExpressCompany).text.toString(),
                    findViewById<EditText>(R.id.UIEditExpressNo).text.toString())
        }
    }

    fun injectDependencies() {
        DaggerActivityComponent.builder().presenterFactory(PresenterFactory(this)).build().injectExpressActivity(this)
    }

    override fun onSuccess(successObj: Any) {
        super.onSuccess(successObj)
        when {
            successObj is ExpressData -> {
                // Overwrites whatever the user typed before the load returned.
                findViewById<EditText>(R.id.UIEditExpressCompany).setText(successObj.info.inExpressCompany)
                findViewById<EditText>(R.id.UIEditExpressNo).setText(successObj.info.inExpressNo)
            }
            successObj is ExpressResultData -> {
                ToastUtil().showToast(this, successObj.msg)
                // The screen closes only after a submit result, not after the initial load.
                finish()
            }
        }

    }
}
