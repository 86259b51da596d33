/*
 * Shows the items and function options chosen on the evaluation screen, passed in as a
 * RecycleReviewBean, and at once sends them to EvaluatePresenter for pricing. The ids are joined
 * into one comma-separated string, with item ids first and option ids after. When an
 * EvaluateResultData reaches onSuccess, the price is shown and stored in price, and that stored
 * price unlocks the order-now button. That button opens the order screen with the same id string.
 * A message or error hides the order button, so an order can only start from a price that was
 * actually received.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.FunctionOptionsAdapter
import com.gartevan.cd51repairclient.adapter.RecycleReviewAdapter
import com.gartevan.cd51repairclient.beans.EvaluateResultData
import com.gartevan.cd51repairclient.beans.RecycleItemSubmitBean
import com.gartevan.cd51repairclient.beans.RecycleReviewBean
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseActivity
import com.gartevan.cd51repairclient.features.presenter.EvaluatePresenter
import com.gartevan.cd51repairclient.view.CustomRecyclerView
import com.gartevan.cd51repairclient.view.dialog.TipDialog

class EvaluateReviewActivity : BaseActivity() {
    lateinit var mPresenter: EvaluatePresenter
    lateinit var mAdapter: RecycleReviewAdapter
    lateinit var mFunctionOptionAdapter: FunctionOptionsAdapter
    /**
     * Starts empty and is set only when EvaluateResultData arrives; until then order now does
     * nothing.
     */
    var price = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.avtivity_evaluate_review)
        injectDependencies()
        // The bean carries the version id and name plus the item and function lists shown below.
        val recycleReviewBean = intent.getParcelableExtra<RecycleReviewBean>(IntentKeys().recycleItemKey())
        findViewById<TextView>(R.id.UITvEvaluateVersion).text = getString(R.string.label_evaluate_version, recycleReviewBean.versionName)
        // Must run before submitEvaluation, because the id string is read from these adapters and
        // reading a lateinit adapter before it is set throws.
        initRecyclers(recycleReviewBean)
        setupClickListeners(recycleReviewBean)
        // For example, if getIds returns "3,7" and joinedIds returns "12", the presenter receives
        // "3,7,12"; with no options the string ends in a trailing comma.
        mPresenter.submitEvaluation(recycleReviewBean.versionId, "${mAdapter.getIds()},${mFunctionOptionAdapter.joinedIds()}")
    }

    private fun initRecyclers(recycleReviewBean: RecycleReviewBean) {
        mAdapter = RecycleReviewAdapter(findViewById<CustomRecyclerView>(R.id.UIRecyclerEvaluateReview))
        findViewById<CustomRecyclerView>(R.id.UIRecyclerEvaluateReview).adapter = mAdapter
        findViewById<CustomRecyclerView>(R.id.UIRecyclerEvaluateReview).layoutManager = LinearLayoutManager(this)
        // The review list is filled straight from the passed bean, with no network load.
        mAdapter.setData(recycleReviewBean.itemBeans)
        // The false flag differs from the evaluation screen, which builds this adapter with true.
        mFunctionOptionAdapter = FunctionOptionsAdapter(findViewById<CustomRecyclerView>(R.id.UIRecyclerFunctionResult), false)
        findViewById<CustomRecyclerView>(R.id.UIRecyclerFunctionResult).adapter = mFunctionOptionAdapter
        findViewById<CustomRecyclerView>(R.id.UIRecyclerFunctionResult).layoutManager = GridLayoutManager(this, 2)
        mFunctionOptionAdapter.setData(recycleReviewBean.functionBeans)
    }

    private fun setupClickListeners(recycleReviewBean: RecycleReviewBean) {
        findViewById<TextView>(R.id.tvReevaluate).setOnClickListener {
            // Re-evaluating just goes back to the previous screen.
            onBackPressed()
        }
        setupBackButton()
        findViewById<Button>(R.id.UIBtnOrderNow).setOnClickListener {
            if (price.isEmpty()) return@setOnClickListener
            // The order bean repeats the id string sent to submitEvaluation, together with the
            // price that was received.
            Navigator().startRecycleOrder(this@EvaluateReviewActivity,
                    RecycleItemSubmitBean(recycleReviewBean.versionName,
                            recycleReviewBean.versionId,
                            price,
                            "${mAdapter.getIds()},${mFunctionOptionAdapter.joinedIds()}"))
        }
    }

    override fun onSuccess(successObj: Any) {
        super.onSuccess(successObj)
        // Only pricing results are handled here; other types go only to the base class.
        when (successObj) {
            is EvaluateResultData -> {
                findViewById<TextView>(R.id.UITvPrice).text = getString(R.string.label_price_money, successObj.price)
                // Storing the price is what lets the order-now click go through.
                price = successObj.price
            }
        }
    }

    override fun onMessage(msg: String) {
        // The button is hidden before the base handling runs, and nothing in this screen shows it
        // again.
        findViewById<Button>(R.id.UIBtnOrderNow).visibility = View.GONE
        super.onMessage(msg)
        TipDialog(this, msg).show()
    }

    /**
     * Errors hide the order button in the same way as messages, but show no dialog.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        findViewById<Button>(R.id.UIBtnOrderNow).visibility = View.GONE
    }

    fun injectDependencies() {
        DaggerActivityComponent.builder().presenterFactory(PresenterFactory(this)).build().injectEvaluateReviewActivity(this)
    }
}
