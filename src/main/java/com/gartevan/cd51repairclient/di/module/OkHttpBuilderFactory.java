/*
 * Adapts HttpModule.getHttpClientBuilder to Dagger's Factory interface, with a
 * NullPointerException if the module returns null.
 */
package com.gartevan.cd51repairclient.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public OkHttpBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Asks the module for a builder on every get. Only the DoubleCheck wrapper in
    // DaggerAppComponent makes later calls share one.
    return Preconditions.checkNotNull(module.getHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(HttpModule module) {
    return new OkHttpBuilderFactory(module);
  }
}
