/*
 * Adapts HttpModule.provideHttpService to Dagger's Factory interface. It calls that method again
 * on each get and turns a null result into a NullPointerException carrying the message below.
 * Results are cached only by the DoubleCheck wrapper in the component.
 */
package com.gartevan.cd51repairclient.di.module;

import com.gartevan.cd51repairclient.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<ApiService> {
  private final HttpModule module;

  public ApiServiceFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(module.provideHttpService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(HttpModule module) {
    return new ApiServiceFactory(module);
  }
}
