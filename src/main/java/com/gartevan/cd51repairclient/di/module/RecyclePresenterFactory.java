/*
 * Wraps PresenterFactory.provideRecyclePresenter for RecycleOrderActivity. It is separate from
 * RecyclerPresenterFactory, whose presenter goes to RecycleFragment and EvaluateActivity.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.RecyclePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecyclePresenterFactory implements Factory<RecyclePresenter> {
  private final PresenterFactory presenterFactory;

  public RecyclePresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public RecyclePresenter get() {
    // Runs the provider method each time get is called. A null result throws NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNull(presenterFactory.provideRecyclePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclePresenter> create(PresenterFactory presenterFactory) {
    return new RecyclePresenterFactory(presenterFactory);
  }
}
