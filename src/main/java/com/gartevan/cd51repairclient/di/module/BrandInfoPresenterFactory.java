/*
 * Adapts PresenterFactory.provideBrandInfoPresenter to Dagger's Factory interface, for
 * DaggerActivityComponent to wrap in a caching provider.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.BrandInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the BrandInfoPresenter injected into RepairFragment.
 */
public final class BrandInfoPresenterFactory implements Factory<BrandInfoPresenter> {
  private final PresenterFactory presenterFactory;

  public BrandInfoPresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public BrandInfoPresenter get() {
    // Runs the provider method on every get, so without the DoubleCheck wrapper each injection
    // would receive a new presenter. A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(presenterFactory.provideBrandInfoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrandInfoPresenter> create(PresenterFactory presenterFactory) {
    return new BrandInfoPresenterFactory(presenterFactory);
  }
}
