/*
 * Shows the details of one repair order. The order id arrives as an intent extra, and the injected
 * OrderReviewPresenter is asked to load it. The result comes back through onSuccess, which fills
 * the fault list and the order fields. Buttons open a customer service dialog or return to the
 * main screen.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.FaultReviewAdapter
import com.gartevan.cd51repairclient.beans.OrderReviewData
import com.gartevan.cd51repairclient.data.CommonUtils
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseActivity
import com.gartevan.cd51repairclient.features.presenter.OrderReviewPresenter
import com.gartevan.cd51repairclient.view.dialog.CustomServiceDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_repair_order_review.*

class RepairOrderReviewActivity : BaseActivity() {
    @Inject lateinit var mOrderReviewPresenter: OrderReviewPresenter
    lateinit var mFaultAdapter: FaultReviewAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first: mOrderReviewPresenter is lateinit and is used a few lines
        // below, and reading it before injection throws.
        injectDependencies()
        setContentView(R.layout.activity_repair_order_review)
        setupBackButton()
        intent.getStringExtra(IntentKeys().orderIdKey()).let { orderId ->
            mOrderReviewPresenter.loadOrderReview(orderId)
        }
        setupFaultList()
        setupButtons()
    }

    private fun setupButtons() {
        UIBtnContactCustomService.setOnClickListener { CustomServiceDialog(this).show() }
        UIBtnToHome.setOnClickListener { Navigator().startMain(this) }
    }

    private fun setupFaultList() {
        mFaultAdapter = FaultReviewAdapter(UIRecyclerFault)
        UIRecyclerFault.adapter = mFaultAdapter
        UIRecyclerFault.layoutManager = LinearLayoutManager(this)
    }

    override fun onSuccess(successObj: Any) {
        // Only an OrderReviewData result is shown; any other object passed here is ignored.
        // mFaultAdapter must already have been set by setupFaultList, because this code reads it.
        if (successObj is OrderReviewData) {
            mFaultAdapter.setData(successObj.repairDetail)
            successObj.orderInfo.let { item ->
                UIItemOrderNo.content = item.orderNo
                // createTime is converted to a Long for formatting, and state is converted to an
                // Int that selects the order state label.
                UIItemCreateTime.content = CommonUtils().formatTime(item.createTime.toLong())
                UIItemOrderState.content = CommonUtils().getOrderStateLabel(this, item.state.toInt())
                itemBrand.content = item.repairBrand
                itemVersion.content = item.repairVersion
                itemColor.content = item.repairColor
                UIItemRemark.content = item.remark
                UIItemTotalPrice.content = getString(R.string.label_total_money, successObj.orderInfo.totalPrice)
            }
        }

    }

    fun injectDependencies() {
        // Builds the component with a PresenterFactory bound to this activity and fills this
        // activity's @Inject fields.
        DaggerActivityComponent.builder().presenterFactory(PresenterFactory(this)).build().injectRepairOrderReviewActivity(this)
    }

}
