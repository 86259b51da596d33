package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.RepairPresenter;

/**
 * Sets the presenter field of a RepairOrderActivity instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class RepairOrderActivityInjector {
  private RepairOrderActivityInjector() {
  }

  /**
   * Writes through setPresenter, so renaming the presenter property breaks this injector.
   */
  public static void injectPresenter(RepairOrderActivity instance, RepairPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
