/*
 * Creates WebBaseUrlProvider objects backed by an EnvironmentDataStore, which is resolved from the
 * stored provider on every get call. create is the entry point for wiring with a provider.
 * newInstance skips the provider and takes a data store that is already resolved, and get
 * delegates to it.
 */
package com.talravex.app.core.network;

import com.talravex.app.core.datastore.EnvironmentDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebBaseUrlProvider_Factory implements Factory<WebBaseUrlProvider> {
  private final Provider<EnvironmentDataStore> environmentDataStoreProvider;

  private WebBaseUrlProvider_Factory(Provider<EnvironmentDataStore> environmentDataStoreProvider) {
    this.environmentDataStoreProvider = environmentDataStoreProvider;
  }

  @Override
  public WebBaseUrlProvider get() {
    return newInstance(environmentDataStoreProvider.get());
  }

  public static WebBaseUrlProvider_Factory create(
      Provider<EnvironmentDataStore> environmentDataStoreProvider) {
    return new WebBaseUrlProvider_Factory(environmentDataStoreProvider);
  }

  public static WebBaseUrlProvider newInstance(EnvironmentDataStore environmentDataStore) {
    return new WebBaseUrlProvider(environmentDataStore);
  }
}
