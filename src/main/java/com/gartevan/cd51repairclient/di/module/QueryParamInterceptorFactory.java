/*
 * Adapts HttpModule.networkInterceptor, which yields HttpModule's nested QueryParamInterceptor
 * type, to Dagger's Factory interface.
 */
package com.gartevan.cd51repairclient.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QueryParamInterceptorFactory implements Factory<HttpModule.QueryParamInterceptor> {
  private final HttpModule module;

  public QueryParamInterceptorFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public HttpModule.QueryParamInterceptor get() {
    // Calls networkInterceptor on every get and fails with NullPointerException on a null result.
    // One shared interceptor per component comes from the DoubleCheck wrapper.
    return Preconditions.checkNotNull(module.networkInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpModule.QueryParamInterceptor> create(HttpModule module) {
    return new QueryParamInterceptorFactory(module);
  }
}
