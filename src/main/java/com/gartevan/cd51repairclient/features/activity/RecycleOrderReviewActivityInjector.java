package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.OrderReviewPresenter;

/**
 * Sets the presenter field of a RecycleOrderReviewActivity instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class RecycleOrderReviewActivityInjector {
  private RecycleOrderReviewActivityInjector() {
  }

  /**
   * Writes through setPresenter, so presenter must stay a settable property for injection.
   */
  public static void injectPresenter(RecycleOrderReviewActivity instance, OrderReviewPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
