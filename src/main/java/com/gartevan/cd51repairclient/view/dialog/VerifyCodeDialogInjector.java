package com.gartevan.cd51repairclient.view.dialog;

import com.gartevan.cd51repairclient.features.presenter.LoginPresenter;

/**
 * Sets the presenter field of a VerifyCodeDialog instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class VerifyCodeDialogInjector {
  private VerifyCodeDialogInjector() {
  }

  /**
   * Writes through setPresenter, so renaming the presenter property breaks this injector.
   */
  public static void injectPresenter(VerifyCodeDialog instance, LoginPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
