/*
 * Shows the confirmation screen after a recycle order sent by post is submitted. It reads one
 * RecycleSubmitResultData from the intent, fills the mailing contact fields and a block of
 * precaution terms from it, and sets up buttons that return to the main screen or open the review
 * of the new order. Everything shown comes from that single parcelable extra; nothing else is
 * loaded.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.RecycleSubmitResultData
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.features.BaseActivity
import kotlinx.android.synthetic.main.activity_recycle_post_order_submit_success.*

class RecyclePostOrderSubmitSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recycle_post_order_submit_success)

        val recyclePostOrderSubmitResultData = intent.getParcelableExtra<RecycleSubmitResultData>(IntentKeys().recycleSubmitResultKey())
        // Both orderId here and mailInfo below must be non-null in the extra, since each is read
        // with !! and throws on null.
        setupButtons(recyclePostOrderSubmitResultData.orderId!!)

        // Mail info
        UITvPostUserName.text = recyclePostOrderSubmitResultData.mailInfo!!.contactPerson
        UITvPostAddress.text = recyclePostOrderSubmitResultData.mailInfo!!.address
        UITvPostCode.text = recyclePostOrderSubmitResultData.mailInfo!!.areaCode
        UITvPostPhone.text = recyclePostOrderSubmitResultData.mailInfo!!.tel

        // Terms
        val postcondition = StringBuffer()
        // A null or empty precautions list leaves the term text blank.
        recyclePostOrderSubmitResultData.precautions?.size?.let {
            // Puts a newline only between items, so ["A", "B", "C"] becomes "A\nB\nC" with no
            // trailing break.
            for (i in 0 until recyclePostOrderSubmitResultData.precautions?.size!!) {
                if (i == recyclePostOrderSubmitResultData.precautions!!.size - 1) { // It is the last item
                    postcondition.append(recyclePostOrderSubmitResultData.precautions!![i])
                } else {
                    postcondition.append(recyclePostOrderSubmitResultData.precautions!![i])
                    postcondition.append("\n")
                }
            }
        }
        UITvPostTerm.text = postcondition
    }

    private fun setupButtons(orderId: String) {
        btnContinueRecycle.setOnClickListener { Navigator().startMain(this) }
        // The review screen gets the order id captured when this screen was created.
        btnToOrder.setOnClickListener { Navigator().startRecycleOrderReview(this, orderId) }
        setupBackButton()
    }
}
