package com.gartevan.cd51repairclient.features.fragments;

import com.gartevan.cd51repairclient.features.presenter.RepairOrderPresenter;

/**
 * Sets the presenter field of a HomeFragment instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class HomeFragmentInjector {
  private HomeFragmentInjector() {
  }

  /**
   * Writes through setMHomePresenter, so renaming the mHomePresenter property breaks this
   * injector.
   */
  public static void injectPresenter(HomeFragment instance, RepairOrderPresenter presenter) {
    instance.setMHomePresenter(presenter);
  }
}
