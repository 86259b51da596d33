package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.RecyclerPresenter;

/**
 * Sets the presenter field of a EvaluateActivity instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class EvaluateActivityInjector {
  private EvaluateActivityInjector() {
  }

  /**
   * Writes through setMRecyclePresenter, so renaming the mRecyclePresenter property breaks this
   * injector.
   */
  public static void injectPresenter(EvaluateActivity instance, RecyclerPresenter presenter) {
    instance.setMRecyclePresenter(presenter);
  }
}
