package com.gartevan.cd51repairclient.features.fragments;

import com.gartevan.cd51repairclient.features.presenter.BrandInfoPresenter;

/**
 * Sets the presenter field of a RepairFragment instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class RepairFragmentInjector {
  private RepairFragmentInjector() {
  }

  /**
   * Writes through setMRepairPresenter, so renaming the mRepairPresenter property breaks this
   * injector.
   */
  public static void injectPresenter(RepairFragment instance, BrandInfoPresenter presenter) {
    instance.setMRepairPresenter(presenter);
  }
}
