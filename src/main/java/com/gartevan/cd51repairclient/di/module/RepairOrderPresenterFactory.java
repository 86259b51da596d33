/*
 * Adapts PresenterFactory.provideRepairOrderPresenter to Dagger's Factory interface, so the
 * component can obtain a RepairOrderPresenter each time it injects one.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.RepairOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the RepairOrderPresenter that HomeFragment receives.
 */
public final class RepairOrderPresenterFactory implements Factory<RepairOrderPresenter> {
  private final PresenterFactory presenterFactory;

  public RepairOrderPresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public RepairOrderPresenter get() {
    // The module is called on every get, and this class caches nothing. A null return throws
    // NullPointerException with this message rather than reaching the injected field.
    return Preconditions.checkNotNull(presenterFactory.provideRepairOrderPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RepairOrderPresenter> create(PresenterFactory presenterFactory) {
    return new RepairOrderPresenterFactory(presenterFactory);
  }
}
