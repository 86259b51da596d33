/*
 * Shows the details of one recycle order whose id comes from the intent. onCreate asks the
 * presenter to load the review, sets up the phone list and wires the buttons. The reply reaches
 * onSuccess, which fills the adapter with recycleDetail and fills the order rows from orderInfo.
 * The buttons open the customer-service dialog or return to the main screen.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.PhoneReviewAdapter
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
import kotlinx.android.synthetic.main.activity_recycle_order_review.*

class RecycleOrderReviewActivity : BaseActivity() {

    @Inject
    lateinit var presenter: OrderReviewPresenter

    lateinit var phoneAdapter: PhoneReviewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recycle_order_review)
        setupBackButton()
        // Must run before loadOrderReview, since that call needs the injected presenter.
        injectDependencies()
        val orderId = intent.getStringExtra(IntentKeys().orderIdKey())
        presenter.loadOrderReview(orderId)
        setupRecycler()
        setupButtons()
    }

    private fun setupButtons() {
        setupBackButton()
        UIBtnContactCustomService.setOnClickListener {
            CustomServiceDialog(this).show()
        }
        UIBtnToHome.setOnClickListener {
            Navigator().startMain(this)
        }
    }

    private fun setupRecycler() {
        // The adapter is given the recycler view it belongs to, and setData on it is what shows
        // the loaded phones.
        phoneAdapter = PhoneReviewAdapter(UIRecyclerPhone)
        UIRecyclerPhone.adapter = phoneAdapter
        UIRecyclerPhone.layoutManager = LinearLayoutManager(this)
    }

    // Only OrderReviewData is handled, and any other result is ignored here.
    override fun onSuccess(successObj: Any) {
        if (successObj is OrderReviewData) {
            phoneAdapter.setData(successObj.recycleDetail)
            val orderInfo = successObj.orderInfo
            UIItemOrderNo.content = orderInfo.orderNo
            // createTime arrives as a string and is parsed to a Long before formatting, and state
            // is parsed to an Int and mapped to its label text.
            UIItemCreateTime.content = CommonUtils().formatTime(orderInfo.createTime.toLong())
            UIItemOrderState.content = CommonUtils().getOrderStateLabel(this, orderInfo.state.toInt())
            UIItemRemark.content = orderInfo.remark
            // The total price is inserted into the label_total_money string.
            UIItemTotalPrice.content = getString(R.string.label_total_money, successObj.orderInfo.totalPrice)
        }
    }

    fun injectDependencies() {
        DaggerActivityComponent.builder().presenterFactory(PresenterFactory(this)).build().injectRecycleOrderReviewActivity(this)
    }
}
