/*
 * Confirmation screen shown after a local recycle order is submitted; it reads the order id from
 * the intent. One button returns to the main screen, and the other opens the review screen for
 * that order.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.features.BaseActivity
import kotlinx.android.synthetic.main.activity_recycle_order_submit_success.*

class RecycleOrderSubmitSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recycle_order_submit_success)
        val orderId = intent.getStringExtra(IntentKeys().orderIdKey())
        setupButtons(orderId)
    }

    private fun setupButtons(orderId: String) {
        btnContinueRecycle.setOnClickListener {
            Navigator().startMain(this)
        }
        btnToOrder.setOnClickListener {
            // Passes on the id received from the submit screen, so the review loads the order just
            // created.
            Navigator().startRecycleOrderReview(this, orderId)
        }
        setupBackButton()
    }
}
