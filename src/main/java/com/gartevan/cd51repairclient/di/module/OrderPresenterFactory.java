/*
 * Wraps PresenterFactory.provideOrderPresenter for DaggerActivityComponent, which caches the
 * result and injects it into MyOrderActivity.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.OrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces an OrderPresenter via provideOrderPresenter.
 */
public final class OrderPresenterFactory implements Factory<OrderPresenter> {
  private final PresenterFactory presenterFactory;

  public OrderPresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public OrderPresenter get() {
    // Each call reaches provideOrderPresenter again, so reuse of one instance depends on the
    // caching wrapper. A null return throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(presenterFactory.provideOrderPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderPresenter> create(PresenterFactory presenterFactory) {
    return new OrderPresenterFactory(presenterFactory);
  }
}
