package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.LoginPresenter;

/**
 * Sets the presenter field of a LoginActivity instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class LoginActivityInjector {
  private LoginActivityInjector() {
  }

  /**
   * Writes through setMPresenter, so renaming the mPresenter property breaks this injector.
   */
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.setMPresenter(presenter);
  }
}
