/*
 * Creates the app's presenters, each constructed with the single BaseView given to the factory, so
 * one factory serves one view. It can produce any of twelve presenter types on demand. The methods
 * share no state beyond that view and can be called in any order.
 */
package com.gartevan.cd51repairclient.di.module

import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.presenter.BrandInfoPresenter
import com.gartevan.cd51repairclient.features.presenter.DiskUpgradePresenter
import com.gartevan.cd51repairclient.features.presenter.ExpressPresenter
import com.gartevan.cd51repairclient.features.presenter.EvaluatePresenter
import com.gartevan.cd51repairclient.features.presenter.LoginPresenter
import com.gartevan.cd51repairclient.features.presenter.OrderPresenter
import com.gartevan.cd51repairclient.features.presenter.OrderReviewPresenter
import com.gartevan.cd51repairclient.features.presenter.ProductPresenter
import com.gartevan.cd51repairclient.features.presenter.RecyclePresenter
import com.gartevan.cd51repairclient.features.presenter.RecyclerPresenter
import com.gartevan.cd51repairclient.features.presenter.RepairOrderPresenter
import com.gartevan.cd51repairclient.features.presenter.RepairPresenter

/**
 * Each provide call returns a new presenter bound to the same view; nothing is cached, so callers
 * should keep the instance they receive.
 */
class PresenterFactory(private val view: BaseView) {
    /**
     * Each provide method is a direct constructor call, and the presenter's own constructor
     * decides what it does with the view.
     */
    fun provideRepairOrderPresenter(): RepairOrderPresenter {
        return RepairOrderPresenter(view)
    }

    fun provideBrandInfoPresenter(): BrandInfoPresenter {
        return BrandInfoPresenter(view)
    }

    fun provideProductPresenter(): ProductPresenter {
        return ProductPresenter(view)
    }

    fun provideRepairPresenter(): RepairPresenter {
        return RepairPresenter(view)
    }

    fun provideDiskUpgradePresenter(): DiskUpgradePresenter {
        return DiskUpgradePresenter(view)
    }

    /**
     * RecyclerPresenter here and RecyclePresenter below are separate types, so pick the method by
     * its exact name.
     */
    fun provideRecyclerPresenter(): RecyclerPresenter {
        return RecyclerPresenter(view)
    }

    fun provideOrderReviewPresenter(): OrderReviewPresenter {
        return OrderReviewPresenter(view)
    }

    fun provideEvaluatePresenter(): EvaluatePresenter {
        return EvaluatePresenter(view)
    }

    fun provideRecyclePresenter(): RecyclePresenter {
        return RecyclePresenter(view)
    }

    fun provideOrderPresenter(): OrderPresenter {
        return OrderPresenter(view)
    }

    fun provideExpressPresenter(): ExpressPresenter {
        return ExpressPresenter(view)
    }

    fun provideLoginPresenter(): LoginPresenter {
        return LoginPresenter(view)
    }
}
