/*
 * Supplies BaseUrlInterceptor objects by resolving a BaseUrlProvider from the injected provider
 * and passing it to the interceptor's constructor on every get() call.
 */
package com.talravex.app.core.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BaseUrlInterceptor_Factory implements Factory<BaseUrlInterceptor> {
  private final Provider<BaseUrlProvider> baseUrlProvider;

  private BaseUrlInterceptor_Factory(Provider<BaseUrlProvider> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public BaseUrlInterceptor get() {
    // The BaseUrlProvider is resolved lazily at this point, so building the factory does not yet
    // require one.
    return newInstance(baseUrlProvider.get());
  }

  public static BaseUrlInterceptor_Factory create(Provider<BaseUrlProvider> baseUrlProvider) {
    return new BaseUrlInterceptor_Factory(baseUrlProvider);
  }

  public static BaseUrlInterceptor newInstance(BaseUrlProvider baseUrlProvider) {
    return new BaseUrlInterceptor(baseUrlProvider);
  }
}
