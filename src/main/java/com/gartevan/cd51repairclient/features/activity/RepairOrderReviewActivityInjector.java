package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.OrderReviewPresenter;

/**
 * Sets the presenter field of a RepairOrderReviewActivity instance; DaggerActivityComponent calls it for each one it injects.
 */
public final class RepairOrderReviewActivityInjector {
  private RepairOrderReviewActivityInjector() {
  }

  /**
   * Uses setMOrderReviewPresenter, while the recycle review activity uses setPresenter; renaming
   * either property breaks its injector.
   */
  public static void injectPresenter(RepairOrderReviewActivity instance, OrderReviewPresenter presenter) {
    instance.setMOrderReviewPresenter(presenter);
  }
}
