package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.EvaluatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, this factory produces the EvaluatePresenter, which EvaluateReviewActivity
 * receives.
 */
public final class EvaluateReviewPresenterFactory implements Factory<EvaluatePresenter> {
  private final PresenterFactory presenterFactory;

  public EvaluateReviewPresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public EvaluatePresenter get() {
    // Throws NullPointerException if provideEvaluatePresenter returns null.
    return Preconditions.checkNotNull(presenterFactory.provideEvaluatePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvaluatePresenter> create(PresenterFactory presenterFactory) {
    return new EvaluateReviewPresenterFactory(presenterFactory);
  }
}
