package com.gartevan.cd51repairclient.features.activity;

import com.gartevan.cd51repairclient.features.presenter.OrderReviewPresenter;

/**
 * Sets the presenter of a RecycleOrderReviewActivity; DaggerActivityComponent calls it for every instance it injects.
 */
public final class RecycleOrderReviewActivityInjector {
  private RecycleOrderReviewActivityInjector() {
  }

  public static void injectPresenter(RecycleOrderReviewActivity instance, OrderReviewPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
