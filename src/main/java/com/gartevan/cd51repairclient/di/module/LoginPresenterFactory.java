/*
 * Wraps PresenterFactory.provideLoginPresenter as a Dagger Factory. Its cached result goes to both
 * LoginActivity and VerifyCodeDialog within one component.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.features.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final PresenterFactory presenterFactory;

  public LoginPresenterFactory(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public LoginPresenter get() {
    // Calls the provider method anew on each get. A null result throws NullPointerException with
    // the message shown.
    return Preconditions.checkNotNull(presenterFactory.provideLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(PresenterFactory presenterFactory) {
    return new LoginPresenterFactory(presenterFactory);
  }
}
