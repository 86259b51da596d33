/*
 * Each method builds an explicit Intent for one screen, attaches at most one extra under a key
 * taken from a fresh IntentKeys instance, and starts it from the given context. Order ids, submit
 * results, beans and a list all travel this way, so the receiving activity must read each one back
 * under the same key. No new-task flag is ever set, so callers need an Activity context. startMain
 * is the only method that also touches ActivityStack.
 */
package com.gartevan.cd51repairclient.data

import android.content.Context
import android.content.Intent
import com.gartevan.cd51repairclient.beans.BrandInfoData
import com.gartevan.cd51repairclient.beans.RecycleItemSubmitBean
import com.gartevan.cd51repairclient.beans.RecycleReviewBean
import com.gartevan.cd51repairclient.beans.RecycleSubmitResultData
import com.gartevan.cd51repairclient.beans.RecyclerVersionData
import com.gartevan.cd51repairclient.beans.RepairFaultData
import com.gartevan.cd51repairclient.beans.RepairItemSubmitBean
import com.gartevan.cd51repairclient.beans.RepairSubmitResultData
import com.gartevan.cd51repairclient.features.activity.EvaluateActivity
import com.gartevan.cd51repairclient.features.activity.EvaluateReviewActivity
import com.gartevan.cd51repairclient.features.activity.ExpressActivity
import com.gartevan.cd51repairclient.features.activity.LoginActivity
import com.gartevan.cd51repairclient.features.activity.MainActivity
import com.gartevan.cd51repairclient.features.activity.MyOrderActivity
import com.gartevan.cd51repairclient.features.activity.RecycleOrderActivity
import com.gartevan.cd51repairclient.features.activity.RecycleOrderReviewActivity
import com.gartevan.cd51repairclient.features.activity.RecycleOrderSubmitSuccessActivity
import com.gartevan.cd51repairclient.features.activity.RecyclePostOrderSubmitSuccessActivity
import com.gartevan.cd51repairclient.features.activity.RepairOptionActivity
import com.gartevan.cd51repairclient.features.activity.RepairOptionDetailActivity
import com.gartevan.cd51repairclient.features.activity.RepairOrderActivity
import com.gartevan.cd51repairclient.features.activity.RepairOrderReviewActivity
import com.gartevan.cd51repairclient.features.activity.RepairOrderSubmitSuccessActivity
import com.gartevan.cd51repairclient.features.activity.RepairPostOrderSubmitSuccessActivity
import com.gartevan.cd51repairclient.features.activity.SwitchLangActivity
import com.gartevan.cd51repairclient.features.activity.UserTermActivity
import java.util.ArrayList

/**
 * Starts the app's screens with their intent extras
 */
class Navigator {
    /**
     * The list goes as a parcelable ArrayList extra, so its items must be Parcelable; the order
     * screen reads it under repairListKey.
     */
    fun startRepairOrder(context: Context, repairList: ArrayList<RepairItemSubmitBean>) {
        val it = Intent(context, RepairOrderActivity::class.java)
        it.putParcelableArrayListExtra(IntentKeys().repairListKey(), repairList)
        context.startActivity(it)
    }

    /**
     * Passes the chosen recycler version bean to the evaluation screen under recyclerVersionKey.
     */
    fun startEvaluate(context: Context, bean: RecyclerVersionData.RecyclerVersionBean) {
        val it = Intent(context, EvaluateActivity::class.java)
        it.putExtra(IntentKeys().recyclerVersionKey(), bean)
        context.startActivity(it)
    }

    /**
     * Sets the target with setClass after adding the extra; the resulting intent is the same as
     * the constructor form used elsewhere.
     */
    fun startRepairOptionDetail(context: Context, bean: RepairFaultData.FaultPartBean) {
        val it = Intent()
        it.putExtra(IntentKeys().faultPartKey(), bean)
        it.setClass(context, RepairOptionDetailActivity::class.java)
        context.startActivity(it)
    }

    /**
     * Repair and recycle success screens share orderIdKey and receive only the id string.
     */
    fun startRepairOrderSubmitSuccess(context: Context, orderId: String) {
        val it = Intent(context, RepairOrderSubmitSuccessActivity::class.java)
        it.putExtra(IntentKeys().orderIdKey(), orderId)
        context.startActivity(it)
    }

    /**
     * Passes the whole submit result object rather than just an id, unlike
     * startRepairOrderSubmitSuccess.
     */
    fun startRepairPostOrderSubmitSuccess(context: Context, data: RepairSubmitResultData) {
        val it = Intent(context, RepairPostOrderSubmitSuccessActivity::class.java)
        it.putExtra(IntentKeys().repairSubmitResultKey(), data)
        context.startActivity(it)
    }

    fun startRecycleOrderSubmitSuccess(context: Context, orderId: String) {
        val it = Intent(context, RecycleOrderSubmitSuccessActivity::class.java)
        it.putExtra(IntentKeys().orderIdKey(), orderId)
        context.startActivity(it)
    }

    /**
     * The recycle counterpart of startRepairPostOrderSubmitSuccess, with its own result type and
     * key.
     */
    fun startRecyclePostOrderSubmitSuccess(context: Context, data: RecycleSubmitResultData) {
        val it = Intent(context, RecyclePostOrderSubmitSuccessActivity::class.java)
        it.putExtra(IntentKeys().recycleSubmitResultKey(), data)
        context.startActivity(it)
    }

    fun startRepairOption(context: Context, bean: BrandInfoData.BrandInfoBean) {
        val it = Intent()
        it.putExtra(IntentKeys().brandKey(), bean)
        it.setClass(context, RepairOptionActivity::class.java)
        context.startActivity(it)
    }

    /**
     * The new screen is requested before finishOthers runs, so the caller is finished only after
     * MainActivity has been started. Every tracked activity of another class is finished and the
     * stack is emptied.
     */
    fun startMain(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java))
        ActivityStack.instance.finishOthers(MainActivity::class.java)
    }

    /**
     * Both review screens, repair here and recycle below, take just the order id under orderIdKey.
     */
    fun startRepairOrderReview(context: Context, orderId: String) {
        val it = Intent()
        it.putExtra(IntentKeys().orderIdKey(), orderId)
        it.setClass(context, RepairOrderReviewActivity::class.java)
        context.startActivity(it)
    }

    fun startRecycleOrderReview(context: Context, orderId: String) {
        val it = Intent()
        it.putExtra(IntentKeys().orderIdKey(), orderId)
        it.setClass(context, RecycleOrderReviewActivity::class.java)
        context.startActivity(it)
    }

    /**
     * startEvaluateReview and startRecycleOrder use the same recycleItemKey with different bean
     * types, so each receiving screen must read back its own type.
     */
    fun startEvaluateReview(context: Context, bean: RecycleReviewBean) {
        val it = Intent(context, EvaluateReviewActivity::class.java)
        it.putExtra(IntentKeys().recycleItemKey(), bean)
        context.startActivity(it)
    }

    fun startRecycleOrder(context: Context, bean: RecycleItemSubmitBean) {
        val it = Intent(context, RecycleOrderActivity::class.java)
        it.putExtra(IntentKeys().recycleItemKey(), bean)
        context.startActivity(it)
    }

    fun startMyOrder(context: Context) {
        context.startActivity(Intent(context, MyOrderActivity::class.java))
    }

    fun startSwitchLang(context: Context) {
        context.startActivity(Intent(context, SwitchLangActivity::class.java))
    }

    /**
     * The express screen gets the order id under the same key as the review and success screens.
     */
    fun startExpress(context: Context, orderId: String) {
        val it = Intent(context, ExpressActivity::class.java)
        it.putExtra(IntentKeys().orderIdKey(), orderId)
        context.startActivity(it)
    }

    fun startLogin(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }

    /**
     * Opens the terms screen with repairTermsValue under termTypeKey; startUserTermAlternate
     * differs only by passing recycleTermsValue.
     */
    fun startUserTerm(context: Context) {
        val it = Intent(context, UserTermActivity::class.java)
        it.putExtra(IntentKeys().termTypeKey(), IntentKeys().repairTermsValue())
        context.startActivity(it)
    }

    fun startUserTermAlternate(context: Context) {
        val it = Intent(context, UserTermActivity::class.java)
        it.putExtra(IntentKeys().termTypeKey(), IntentKeys().recycleTermsValue())
        context.startActivity(it)
    }

}
