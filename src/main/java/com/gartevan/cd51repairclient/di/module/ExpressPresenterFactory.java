/*
 * Wraps PresenterFactory.provideExpressPresenter so that DaggerActivityComponent can hand the
 * result to ExpressActivity through a provider that caches it.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.ExpressPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces an ExpressPresenter via provideExpressPresenter.
 */
public final class ExpressPresenterFactory implements Factory<ExpressPresenter> {
  private final PresenterFactory presenterFactory;

  public ExpressPresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public ExpressPresenter get() {
    // Each get calls provideExpressPresenter again. Reuse of one instance comes only from the
    // DoubleCheck wrapper, and a null return becomes a NullPointerException.
    return Preconditions.checkNotNull(presenterFactory.provideExpressPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExpressPresenter> create(PresenterFactory presenterFactory) {
    return new ExpressPresenterFactory(presenterFactory);
  }
}
