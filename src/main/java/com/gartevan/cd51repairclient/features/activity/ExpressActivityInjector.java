package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.ExpressPresenter;

/**
 * Sets the presenter field of a ExpressActivity instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class ExpressActivityInjector {
  private ExpressActivityInjector() {
  }

  /**
   * Writes through setMPresenter, so renaming the mPresenter property breaks this injector.
   */
  public static void injectPresenter(ExpressActivity instance, ExpressPresenter presenter) {
    instance.setMPresenter(presenter);
  }
}
