package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.RepairPresenter;

/**
 * Sets the presenter of a RepairOrderActivity; DaggerActivityComponent calls it for every instance it injects.
 */
public final class RepairOrderActivityInjector {
  private RepairOrderActivityInjector() {
  }

  public static void injectPresenter(RepairOrderActivity instance, RepairPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
