/*
 * Builds ConnectProfileLauncher objects from three providers for the token store, the web base URL
 * and the client identity. create stores the providers without calling them, and each get call
 * pulls one value from each provider and passes the values to newInstance, which calls the
 * launcher's constructor.
 */
package com.talravex.app.feature.profiles.connect;

import com.talravex.app.core.auth.TokenStore;
import com.talravex.app.core.network.ClientIdentity;
import com.talravex.app.core.network.WebBaseUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectProfileLauncher_Factory implements Factory<ConnectProfileLauncher> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<WebBaseUrlProvider> webBaseUrlProvider;

  private final Provider<ClientIdentity> clientIdentityProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private ConnectProfileLauncher_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<WebBaseUrlProvider> webBaseUrlProvider,
      Provider<ClientIdentity> clientIdentityProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.webBaseUrlProvider = webBaseUrlProvider;
    this.clientIdentityProvider = clientIdentityProvider;
  }

  @Override
  public ConnectProfileLauncher get() {
    // A new launcher is built on every call, and each provider is asked once, in constructor
    // order.
    return newInstance(tokenStoreProvider.get(), webBaseUrlProvider.get(), clientIdentityProvider.get());
  }

  public static ConnectProfileLauncher_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<WebBaseUrlProvider> webBaseUrlProvider,
      Provider<ClientIdentity> clientIdentityProvider) {
    return new ConnectProfileLauncher_Factory(tokenStoreProvider, webBaseUrlProvider, clientIdentityProvider);
  }

  /**
   * Static, so a launcher can be built from ready values without a factory.
   */
  public static ConnectProfileLauncher newInstance(TokenStore tokenStore,
      WebBaseUrlProvider webBaseUrlProvider, ClientIdentity clientIdentity) {
    return new ConnectProfileLauncher(tokenStore, webBaseUrlProvider, clientIdentity);
  }
}
