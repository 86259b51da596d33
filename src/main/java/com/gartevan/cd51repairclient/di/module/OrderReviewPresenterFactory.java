/*
 * Adapts PresenterFactory.provideOrderReviewPresenter to Dagger's Factory interface, so the
 * component can obtain an OrderReviewPresenter each time it injects one.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.OrderReviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the OrderReviewPresenter, shared by both review activities.
 */
public final class OrderReviewPresenterFactory implements Factory<OrderReviewPresenter> {
  private final PresenterFactory presenterFactory;

  public OrderReviewPresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public OrderReviewPresenter get() {
    // The module is asked again on every get, and this class holds no presenter itself. A null
    // return throws NullPointerException with this message rather than being injected.
    return Preconditions.checkNotNull(presenterFactory.provideOrderReviewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderReviewPresenter> create(PresenterFactory presenterFactory) {
    return new OrderReviewPresenterFactory(presenterFactory);
  }
}
