/*
 * Wraps PresenterFactory.provideRepairPresenter as a Dagger Factory, for DaggerActivityComponent
 * to cache once per component.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.RepairPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the RepairPresenter injected into RepairOrderActivity.
 */
public final class RepairPresenterFactory implements Factory<RepairPresenter> {
  private final PresenterFactory presenterFactory;

  public RepairPresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public RepairPresenter get() {
    // Each get calls provideRepairPresenter again, so a second get returns a new object unless the
    // DoubleCheck wrapper sits in front. A null result throws NullPointerException.
    return Preconditions.checkNotNull(presenterFactory.provideRepairPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RepairPresenter> create(PresenterFactory presenterFactory) {
    return new RepairPresenterFactory(presenterFactory);
  }
}
