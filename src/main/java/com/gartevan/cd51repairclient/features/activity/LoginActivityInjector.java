package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.LoginPresenter;

/**
 * Sets the presenter of a LoginActivity; DaggerActivityComponent calls it for every instance it injects.
 */
public final class LoginActivityInjector {
  private LoginActivityInjector() {
  }

  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.setMPresenter(presenter);
  }
}
