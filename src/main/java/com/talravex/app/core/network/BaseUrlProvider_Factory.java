/*
 * Supplies BaseUrlProvider objects, each built from an EnvironmentDataStore that is resolved from
 * the injected provider when get() runs.
 */
package com.talravex.app.core.network;

import com.talravex.app.core.datastore.EnvironmentDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BaseUrlProvider_Factory implements Factory<BaseUrlProvider> {
  private final Provider<EnvironmentDataStore> environmentDataStoreProvider;

  private BaseUrlProvider_Factory(Provider<EnvironmentDataStore> environmentDataStoreProvider) {
    this.environmentDataStoreProvider = environmentDataStoreProvider;
  }

  @Override
  public BaseUrlProvider get() {
    // A fresh BaseUrlProvider is constructed on every call around whatever store the provider
    // returns.
    return newInstance(environmentDataStoreProvider.get());
  }

  public static BaseUrlProvider_Factory create(
      Provider<EnvironmentDataStore> environmentDataStoreProvider) {
    return new BaseUrlProvider_Factory(environmentDataStoreProvider);
  }

  /**
   * Lets callers that already hold an EnvironmentDataStore build a BaseUrlProvider without going
   * through the provider.
   */
  public static BaseUrlProvider newInstance(EnvironmentDataStore environmentDataStore) {
    return new BaseUrlProvider(environmentDataStore);
  }
}
