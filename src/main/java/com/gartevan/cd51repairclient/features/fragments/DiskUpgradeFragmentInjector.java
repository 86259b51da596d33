package com.gartevan.cd51repairclient.features.fragments;

import com.gartevan.cd51repairclient.features.presenter.DiskUpgradePresenter;

/**
 * Sets the presenter field of a DiskUpgradeFragment instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class DiskUpgradeFragmentInjector {
  private DiskUpgradeFragmentInjector() {
  }

  /**
   * Writes through setMDiskUpgradePresenter, so renaming that property breaks this injector.
   */
  public static void injectPresenter(DiskUpgradeFragment instance, DiskUpgradePresenter presenter) {
    instance.setMDiskUpgradePresenter(presenter);
  }
}
