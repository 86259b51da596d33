package com.gartevan.cd51repairclient.features.fragments;

import com.gartevan.cd51repairclient.features.presenter.ProductPresenter;

/**
 * Sets the presenter field of a RepairOptionFragment instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class RepairOptionFragmentInjector {
  private RepairOptionFragmentInjector() {
  }

  /**
   * Writes through setMRepairPresenter, the same name RepairFragment uses, though the type is
   * ProductPresenter.
   */
  public static void injectPresenter(RepairOptionFragment instance, ProductPresenter presenter) {
    instance.setMRepairPresenter(presenter);
  }
}
