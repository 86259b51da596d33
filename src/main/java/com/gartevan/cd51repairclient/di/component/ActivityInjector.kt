/*
 * Declares one injection entry point per target type, each taking the instance to fill: nine
 * activities, five fragments and one dialog. Because every method names its exact target class, an
 * implementation of this interface can see each target's concrete type. The methods share no state
 * and depend on no call order.
 */
package com.gartevan.cd51repairclient.di.component

import com.gartevan.cd51repairclient.features.activity.EvaluateActivity
import com.gartevan.cd51repairclient.features.activity.EvaluateReviewActivity
import com.gartevan.cd51repairclient.features.activity.ExpressActivity
import com.gartevan.cd51repairclient.features.activity.LoginActivity
import com.gartevan.cd51repairclient.features.activity.MyOrderActivity
import com.gartevan.cd51repairclient.features.activity.RecycleOrderActivity
import com.gartevan.cd51repairclient.features.activity.RecycleOrderReviewActivity
import com.gartevan.cd51repairclient.features.activity.RepairOrderActivity
import com.gartevan.cd51repairclient.features.activity.RepairOrderReviewActivity
import com.gartevan.cd51repairclient.features.fragments.DiskUpgradeFragment
import com.gartevan.cd51repairclient.features.fragments.HomeFragment
import com.gartevan.cd51repairclient.features.fragments.RecycleFragment
import com.gartevan.cd51repairclient.features.fragments.RepairFragment
import com.gartevan.cd51repairclient.features.fragments.RepairOptionFragment
import com.gartevan.cd51repairclient.view.dialog.VerifyCodeDialog

interface ActivityInjector {
    fun injectEvaluateActivity(target: EvaluateActivity)
    fun injectEvaluateReviewActivity(target: EvaluateReviewActivity)
    fun injectExpressActivity(target: ExpressActivity)
    fun injectLoginActivity(target: LoginActivity)
    fun injectMyOrderActivity(target: MyOrderActivity)
    fun injectRecycleOrderActivity(target: RecycleOrderActivity)
    fun injectRecycleOrderReviewActivity(target: RecycleOrderReviewActivity)
    fun injectRepairOrderReviewActivity(target: RepairOrderReviewActivity)
    fun injectRepairOrderActivity(target: RepairOrderActivity)

    /**
     * The fragment targets follow the activity ones. A new screen type has no entry point until a
     * method for it is declared here.
     */
    fun injectDiskUpgradeFragment(target: DiskUpgradeFragment)
    fun injectHomeFragment(target: HomeFragment)
    fun injectRecycleFragment(target: RecycleFragment)
    fun injectRepairFragment(target: RepairFragment)
    fun injectRepairOptionFragment(target: RepairOptionFragment)

    /**
     * The dialog is the only target that is neither an activity nor a fragment, and it is passed
     * in the same way as the others.
     */
    fun injectVerifyCodeDialog(target: VerifyCodeDialog)
}
