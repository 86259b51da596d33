/*
 * Wraps PresenterFactory.provideProductPresenter as a Dagger Factory, for the caching provider in
 * DaggerActivityComponent.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.ProductPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a ProductPresenter for RepairOptionFragment.
 */
public final class ProductPresenterFactory implements Factory<ProductPresenter> {
  private final PresenterFactory presenterFactory;

  public ProductPresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public ProductPresenter get() {
    // No caching here: every get runs provideProductPresenter once more. A null result becomes a
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(presenterFactory.provideProductPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductPresenter> create(PresenterFactory presenterFactory) {
    return new ProductPresenterFactory(presenterFactory);
  }
}
