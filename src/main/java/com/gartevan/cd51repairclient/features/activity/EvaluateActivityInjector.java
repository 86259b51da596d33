package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.RecyclerPresenter;

/**
 * Sets the presenter of a EvaluateActivity; DaggerActivityComponent calls it for every instance it injects.
 */
public final class EvaluateActivityInjector {
  private EvaluateActivityInjector() {
  }

  public static void injectPresenter(EvaluateActivity instance, RecyclerPresenter presenter) {
    instance.setMRecyclePresent(presenter);
  }
}
