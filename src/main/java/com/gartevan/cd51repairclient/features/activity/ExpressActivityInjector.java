package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.ExpressPresenter;

/**
 * Sets the presenter of a ExpressActivity; DaggerActivityComponent calls it for every instance it injects.
 */
public final class ExpressActivityInjector {
  private ExpressActivityInjector() {
  }

  public static void injectPresenter(ExpressActivity instance, ExpressPresenter presenter) {
    instance.setMPresent(presenter);
  }
}
