package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.OrderPresenter;

/**
 * Sets the presenter field of a MyOrderActivity instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class MyOrderActivityInjector {
  private MyOrderActivityInjector() {
  }

  /**
   * Writes through setMPresenter, so renaming the mPresenter property breaks this injector.
   */
  public static void injectPresenter(MyOrderActivity instance, OrderPresenter presenter) {
    instance.setMPresenter(presenter);
  }
}
