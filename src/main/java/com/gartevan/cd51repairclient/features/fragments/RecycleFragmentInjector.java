package com.gartevan.cd51repairclient.features.fragments;

import com.gartevan.cd51repairclient.features.presenter.RecyclerPresenter;

/**
 * Sets the presenter field of a RecycleFragment instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class RecycleFragmentInjector {
  private RecycleFragmentInjector() {
  }

  /**
   * Writes through setMRecyclePresenter, so renaming the mRecyclePresenter property breaks this
   * injector.
   */
  public static void injectPresenter(RecycleFragment instance, RecyclerPresenter presenter) {
    instance.setMRecyclePresenter(presenter);
  }
}
