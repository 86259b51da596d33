package com.gartevan.cd51repairclient.view.dialog;

import com.gartevan.cd51repairclient.features.presenter.LoginPresenter;

/**
 * Sets the presenter of a VerifyCodeDialog; DaggerActivityComponent calls it for every instance it injects.
 */
public final class VerifyCodeDialogInjector {
  private VerifyCodeDialogInjector() {
  }

  public static void injectPresenter(VerifyCodeDialog instance, LoginPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
