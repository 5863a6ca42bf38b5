/*
 * Supplies DeviceIdProvider objects to the dependency graph, resolving a TokenStore from the
 * injected provider on every get() call and passing it to newInstance, so each call builds a
 * separate DeviceIdProvider.
 */
package com.talravex.app.core.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceIdProvider_Factory implements Factory<DeviceIdProvider> {
  private final Provider<TokenStore> tokenStoreProvider;

  private DeviceIdProvider_Factory(Provider<TokenStore> tokenStoreProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public DeviceIdProvider get() {
    // The TokenStore is fetched at call time rather than in the constructor.
    return newInstance(tokenStoreProvider.get());
  }

  public static DeviceIdProvider_Factory create(Provider<TokenStore> tokenStoreProvider) {
    return new DeviceIdProvider_Factory(tokenStoreProvider);
  }

  public static DeviceIdProvider newInstance(TokenStore tokenStore) {
    return new DeviceIdProvider(tokenStore);
  }
}
