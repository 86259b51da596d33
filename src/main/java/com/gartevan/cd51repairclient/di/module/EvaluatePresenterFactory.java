/*
 * Wraps PresenterFactory.provideEvaluatePresenter as a Dagger Factory. DaggerActivityComponent
 * caches its first result per component.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.EvaluatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the EvaluatePresenter, which EvaluateReviewActivity receives.
 */
public final class EvaluatePresenterFactory implements Factory<EvaluatePresenter> {
  private final PresenterFactory presenterFactory;

  public EvaluatePresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public EvaluatePresenter get() {
    // Does no caching of its own: each get calls the provider method again. A null result is
    // turned into a NullPointerException with the fixed message rather than being injected.
    return Preconditions.checkNotNull(presenterFactory.provideEvaluatePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvaluatePresenter> create(PresenterFactory presenterFactory) {
    return new EvaluatePresenterFactory(presenterFactory);
  }
}
