/*
 * Shows an evaluation screen for the recycler version passed in the intent: it asks
 * RecyclerPresenter for the evaluation items and fills two lists, a list of items and a two-column
 * grid of function options, from the EvaluateData handed to onSuccess. EvaluateAdapter reports
 * progress back through its listener, which updates the progress bar and percent text and enables
 * the evaluate button. Once the adapter says the evaluation can be submitted, the button opens the
 * review screen with a RecycleReviewBean built from the chosen items and the options selected at
 * click time. Adapters and injected fields must exist before the presenter call and listener setup
 * in onCreate.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.EvaluateAdapter
import com.gartevan.cd51repairclient.adapter.FunctionOptionsAdapter
import com.gartevan.cd51repairclient.beans.EvaluateData
import com.gartevan.cd51repairclient.beans.EvaluateResultData
import com.gartevan.cd51repairclient.beans.RecycleReviewBean
import com.gartevan.cd51repairclient.beans.RecyclerVersionData
import com.gartevan.cd51repairclient.data.CommonUtils
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.data.ToastUtil
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseActivity
import com.gartevan.cd51repairclient.features.presenter.RecyclerPresenter
import com.gartevan.cd51repairclient.view.CustomRecyclerView
import com.jakewharton.rxbinding.view.RxView

class EvaluateActivity : BaseActivity() {
    lateinit var mRecyclePresenter: RecyclerPresenter
    lateinit var mEvaluateAdapter: EvaluateAdapter
    lateinit var mFunctionOptionAdapter: FunctionOptionsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluate)
        // Dagger fills the lateinit fields here, so this must run before mRecyclePresenter is used
        // below.
        injectDependencies()
        initRecyclerViews()
        // The parcelable version bean supplies both the id sent to the presenter and the name
        // shown in the header, and is later copied into the review bean.
        val versionBean = intent.extras.getParcelable<RecyclerVersionData.RecyclerVersionBean>(IntentKeys().recyclerVersionKey())
        findViewById<TextView>(R.id.UITvEvaluateVersion).text = getString(R.string.label_evaluate_version, versionBean.versionName)
        // Runs after initRecyclerViews, so both adapters already exist when onSuccess fills them.
        mRecyclePresenter.loadEvaluate(versionBean.id)
        setupEvaluation(versionBean)
    }

    private fun setupEvaluation(versionBean: RecyclerVersionData.RecyclerVersionBean) {
        // Called with the current progress, whether the evaluation can be submitted, and the chosen items
        mEvaluateAdapter.setOnEvaluateListener { calculateProgress: Float, calculateCanPush: Boolean, beans: MutableList<RecycleReviewBean.RecycleItemReviewBean> ->
            findViewById<ProgressBar>(R.id.UIProgressEvaluate).progress = (calculateProgress * 100).toInt()
            findViewById<TextView>(R.id.UITvPercent).text = CommonUtils().formatPercent(calculateProgress)
            // RxView.enabled returns an action, and calling it with the flag enables or disables
            // the button.
            RxView.enabled(findViewById<Button>(R.id.UIBtnEvaluate)).call(calculateCanPush)
            if (calculateCanPush) {
                // The listener is replaced on each submittable callback, so it always holds the
                // latest beans, while the function options are read only when the button is
                // clicked.
                findViewById<Button>(R.id.UIBtnEvaluate).setOnClickListener {
                    Navigator().startEvaluateReview(this, RecycleReviewBean(versionBean.id, versionBean.versionName, beans, mFunctionOptionAdapter.selectedOptions))
                }
            }
        }
        setupBackButton()
    }

    private fun initRecyclerViews() {
        // The adapter is given its recycler view as well as being attached to it below.
        mEvaluateAdapter = EvaluateAdapter(findViewById<CustomRecyclerView>(R.id.UIRecyclerEvaluate))
        findViewById<CustomRecyclerView>(R.id.UIRecyclerEvaluate).adapter = mEvaluateAdapter
        findViewById<CustomRecyclerView>(R.id.UIRecyclerEvaluate).layoutManager = LinearLayoutManager(this)
        // The review screen builds the same adapter with false instead of true.
        mFunctionOptionAdapter = FunctionOptionsAdapter(findViewById<CustomRecyclerView>(R.id.UIRecyclerFunction), true)
        findViewById<CustomRecyclerView>(R.id.UIRecyclerFunction).adapter = mFunctionOptionAdapter
        // Two-column grid for the function options.
        findViewById<CustomRecyclerView>(R.id.UIRecyclerFunction).layoutManager = GridLayoutManager(this, 2)
    }

    override fun onSuccess(successObj: Any) {
        super.onSuccess(successObj)
        // EvaluateData fills both lists at once, and an EvaluateResultData only shows its price as
        // a toast; any other type is left to the base class.
        if (successObj is EvaluateData) {
            mEvaluateAdapter.setData(successObj.detailInfoList)
            mFunctionOptionAdapter.setData(successObj.functionOptionsList)
        } else if (successObj is EvaluateResultData) {
            ToastUtil().showToast(this, successObj.price)
        }
    }

    fun injectDependencies() {
        // Builds a new component around a PresenterFactory for this activity and injects the
        // lateinit presenter field.
        DaggerActivityComponent.builder().presenterFactory(PresenterFactory(this)).build().injectEvaluateActivity(this)
    }

}
