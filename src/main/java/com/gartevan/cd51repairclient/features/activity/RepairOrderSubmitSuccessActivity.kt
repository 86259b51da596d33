/*
 * Confirms that a repair order was submitted and offers two buttons: one returns to the main
 * screen and one opens the review of that order, whose id is read from the intent extra.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.features.BaseActivity
import kotlinx.android.synthetic.main.activity_repair_order_submit_success.*

class RepairOrderSubmitSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repair_order_submit_success)
        intent.getStringExtra(IntentKeys().orderIdKey()).let { orderId ->
            setupButtons(orderId)
        }
    }

    private fun setupButtons(orderId: String) {
        UIBtnToHome.setOnClickListener { Navigator().startMain(this) }
        // Passes the order id captured at creation to the review screen.
        btnToOrder.setOnClickListener { Navigator().startRepairOrderReview(this, orderId) }
        setupBackButton()
    }

}
