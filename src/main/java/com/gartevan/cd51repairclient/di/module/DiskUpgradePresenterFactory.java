/*
 * Wraps PresenterFactory.provideDiskUpgradePresenter in Dagger's Factory interface, so the
 * component can ask for a DiskUpgradePresenter whenever it injects one.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.DiskUpgradePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a DiskUpgradePresenter from provideDiskUpgradePresenter.
 */
public final class DiskUpgradePresenterFactory implements Factory<DiskUpgradePresenter> {
  private final PresenterFactory presenterFactory;

  public DiskUpgradePresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public DiskUpgradePresenter get() {
    // Each call goes back to the module, so this class keeps no instance of its own. A null from
    // the module throws NullPointerException with this message instead of reaching the injected
    // field.
    return Preconditions.checkNotNull(presenterFactory.provideDiskUpgradePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiskUpgradePresenter> create(PresenterFactory presenterFactory) {
    return new DiskUpgradePresenterFactory(presenterFactory);
  }
}
