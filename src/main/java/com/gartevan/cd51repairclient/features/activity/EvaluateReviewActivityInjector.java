package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.EvaluatePresenter;

/**
 * Sets the presenter of a EvaluateReviewActivity; DaggerActivityComponent calls it for every instance it injects.
 */
public final class EvaluateReviewActivityInjector {
  private EvaluateReviewActivityInjector() {
  }

  public static void injectPresenter(EvaluateReviewActivity instance, EvaluatePresenter presenter) {
    instance.setMPresent(presenter);
  }
}
