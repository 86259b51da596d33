/*
 * Adapts PresenterFactory.provideRecyclerPresenter to Dagger's Factory interface, so the component
 * can obtain a RecyclerPresenter each time it injects one.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.RecyclerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the RecyclerPresenter, shared by RecycleFragment and EvaluateActivity.
 */
public final class RecyclerPresenterFactory implements Factory<RecyclerPresenter> {
  private final PresenterFactory presenterFactory;

  public RecyclerPresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public RecyclerPresenter get() {
    // The module is called on every get, and this class stores no presenter. A null return throws
    // NullPointerException with this message instead of being handed to the caller.
    return Preconditions.checkNotNull(presenterFactory.provideRecyclerPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerPresenter> create(PresenterFactory presenterFactory) {
    return new RecyclerPresenterFactory(presenterFactory);
  }
}
