package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.BrandInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, this factory produces a BrandInfoPresenter, injected into RepairFragment.
 */
public final class RecycleReviewPresenterFactory implements Factory<BrandInfoPresenter> {
  private final PresenterFactory presenterFactory;

  public RecycleReviewPresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public BrandInfoPresenter get() {
    // Throws NullPointerException if provideBrandInfoPresenter returns null.
    return Preconditions.checkNotNull(presenterFactory.provideBrandInfoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrandInfoPresenter> create(PresenterFactory presenterFactory) {
    return new RecycleReviewPresenterFactory(presenterFactory);
  }
}
