/*
 * Builds the app-wide HTTP objects from an HttpModule and exposes the ApiService through
 * getHttpService. Each binding is wrapped in DoubleCheck, so the module's provider method runs
 * once per component and later calls return that first object. AppApplication stores one component
 * in a static field, so callers going through it share one ApiService.
 */
package com.gartevan.cd51repairclient.di.component;

import com.gartevan.cd51repairclient.di.module.QueryParamInterceptorFactory;
import com.gartevan.cd51repairclient.di.module.ApiServiceFactory;
import com.gartevan.cd51repairclient.di.module.HttpModule;
import com.gartevan.cd51repairclient.di.module.OkHttpBuilderFactory;
import com.gartevan.cd51repairclient.di.module.OkHttpClientFactory;
import com.gartevan.cd51repairclient.network.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements HttpComponent {

  private Provider<ApiService> apiServiceProvider;

  private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<HttpModule.QueryParamInterceptor> queryParamInterceptorProvider;

  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(builder.appModule));

    this.okHttpBuilderProvider = DoubleCheck.provider(OkHttpBuilderFactory.create(builder.appModule));

    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.appModule));

    this.queryParamInterceptorProvider = DoubleCheck.provider(QueryParamInterceptorFactory.create(builder.appModule));
  }

  @Override
  public ApiService getHttpService() {
    // The first call runs HttpModule.provideHttpService, and every later call returns the object
    // cached from that call.
    return this.apiServiceProvider.get();
  }

  public static final class Builder {
    
    private HttpModule appModule;
    
    private Builder() {  
    }

    public HttpComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException(HttpModule.class.getCanonicalName() + " must be set");  
      }
      return new DaggerAppComponent(this);  
    }
    
    /**
     * A null module throws NullPointerException here. build throws IllegalStateException only when
     * this setter was never called.
     */
    public Builder appModule(HttpModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;  
    }
  }
}
