package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.EvaluatePresenter;

/**
 * Sets the presenter field of a EvaluateReviewActivity instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class EvaluateReviewActivityInjector {
  private EvaluateReviewActivityInjector() {
  }

  /**
   * Writes through setMPresenter, so mPresenter must stay a settable property for injection.
   */
  public static void injectPresenter(EvaluateReviewActivity instance, EvaluatePresenter presenter) {
    instance.setMPresenter(presenter);
  }
}
