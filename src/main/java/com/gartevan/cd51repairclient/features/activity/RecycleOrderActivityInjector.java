package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.RecyclePresenter;

/**
 * Sets the presenter field of a RecycleOrderActivity instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class RecycleOrderActivityInjector {
  private RecycleOrderActivityInjector() {
  }

  /**
   * Writes through setPresenter, not setMPresenter, so the property here is named presenter.
   */
  public static void injectPresenter(RecycleOrderActivity instance, RecyclePresenter presenter) {
    instance.setPresenter(presenter);
  }
}
