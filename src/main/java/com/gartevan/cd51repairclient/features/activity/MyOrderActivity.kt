/*
 * Lists the user's orders. The injected OrderPresenter loads orders for the phone saved in
 * PreferenceStore, and its OrderData result arrives in onSuccess, which fills the OrderAdapter.
 * Tapping the express view of a row opens the express screen for that order. Tapping a row opens
 * the recycle or repair review, depending on the order's type.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.OrderAdapter
import com.gartevan.cd51repairclient.beans.OrderData
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.data.PreferenceStore
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseActivity
import com.gartevan.cd51repairclient.features.presenter.OrderPresenter
import kotlinx.android.synthetic.main.activity_my_order.*
import javax.inject.Inject

class MyOrderActivity : BaseActivity() {
    @Inject lateinit var  mPresenter : OrderPresenter
    lateinit var mOrderAdapter : OrderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        // Order matters: the presenter is injected and the adapter is built before loadOrder runs
        // and before the listeners are attached, because both are lateinit.
        injectDependencies()
        initRecyclerView()
        setupBackButton()
        mPresenter.loadOrder(PreferenceStore().getPhone(this),"0")
        mOrderAdapter.setOnItemChildClickListener { _, childView, position ->
            if(childView.id == R.id.UITvExpress){
                Navigator().startExpress(this,
                        mOrderAdapter.data.get(position).id)
            }
        }
        // The two type checks are separate ifs, so an order of neither type opens nothing.
        mOrderAdapter.setOnRVItemClickListener { _, _, position ->
            if(mOrderAdapter.getItem(position).isRecycleType())
                Navigator().startRecycleOrderReview(this,
                        mOrderAdapter.getItem(position).id)
            if(mOrderAdapter.getItem(position).isRepairType())
                Navigator().startRepairOrderReview(this,
                        mOrderAdapter.getItem(position).id)
        }
    }

    fun injectDependencies() {
        DaggerActivityComponent.builder()
                .presenterFactory(PresenterFactory(this))
                .build()
                .injectMyOrderActivity(this)
    }

    private fun initRecyclerView() {
        mOrderAdapter = OrderAdapter(UIRecyclerOrder)
        UIRecyclerOrder.adapter = mOrderAdapter
        UIRecyclerOrder.layoutManager = LinearLayoutManager(this)
    }

    override fun onSuccess(successObj: Any) {
        super.onSuccess(successObj)
        // Other success objects are ignored, so the list only changes when OrderData arrives.
        if(successObj is OrderData){
            mOrderAdapter.setData(successObj.orderList)
        }
    }

}
