/*
 * Adapts HttpModule.getHttpClient to Dagger's Factory interface and rejects a null result.
 */
package com.gartevan.cd51repairclient.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  public OkHttpClientFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Asks the module for a client on every get. DaggerAppComponent's DoubleCheck wrapper keeps
    // the first one per component.
    return Preconditions.checkNotNull(module.getHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(HttpModule module) {
    return new OkHttpClientFactory(module);
  }
}
