package com.gartevan.cd51repairclient.features.fragments;

import com.gartevan.cd51repairclient.features.presenter.ProductPresenter;

/**
 * Sets the presenter of a RepairOptionFragment; DaggerActivityComponent calls it for every instance it injects.
 */
public final class RepairOptionFragmentInjector {
  private RepairOptionFragmentInjector() {
  }

  public static void injectPresenter(RepairOptionFragment instance, ProductPresenter presenter) {
    instance.setMRepairPresenter(presenter);
  }
}
