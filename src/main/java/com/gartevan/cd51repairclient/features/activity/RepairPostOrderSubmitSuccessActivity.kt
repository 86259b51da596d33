/*
 * Confirmation screen for a repair order sent by post. It reads a RepairSubmitResultData extra,
 * shows the mailing contact fields and the joined precaution terms, and sets up buttons that
 * return to the main screen or open the order review.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.RepairSubmitResultData
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.features.BaseActivity
import kotlinx.android.synthetic.main.activity_repair_post_order_submit_success.*

class RepairPostOrderSubmitSuccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repair_post_order_submit_success)
        val repairSubmittionData = intent.getParcelableExtra<RepairSubmitResultData>(IntentKeys().repairSubmitResultKey())
        // orderId, mailInfo and the precautions list must all be non-null here, since each is read
        // with !!.
        setupButtons(repairSubmittionData.orderId!!)

        // Mail info
        UITvPostUserName.text = repairSubmittionData.mailInfo!!.contactPerson
        UITvPostAddress.text = repairSubmittionData.mailInfo!!.address
        UITvPostCode.text = repairSubmittionData.mailInfo!!.areaCode
        UITvPostPhone.text =repairSubmittionData.mailInfo!!.tel

        // Terms
        val termStrBuffer = StringBuffer()
        repairSubmittionData.precautions!!.size.let {
            // Items are separated by newlines with none after the last, so ["A", "B"] becomes
            // "A\nB"; an empty list never enters the loop and leaves the term text blank.
            for (i in 0 until repairSubmittionData.precautions!!.size) {
                if (i == repairSubmittionData.precautions!!.size - 1) { // It is the last item
                    termStrBuffer.append(repairSubmittionData.precautions!![i])
                } else {
                    termStrBuffer.append(repairSubmittionData.precautions!![i])
                    termStrBuffer.append("\n")
                }
            }
        }
        UITvPostTerm.text = termStrBuffer

    }

    private fun setupButtons(orderId: String) {
        UIBtnToHome.setOnClickListener { Navigator().startMain(this) }
        // The review screen gets the same order id that was read from the extra at creation.
        btnToOrder.setOnClickListener { Navigator().startRepairOrderReview(this, orderId) }
        setupBackButton()
    }


}
