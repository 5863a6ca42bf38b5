/*
 * Builds SupportChatUrlBuilder objects from providers of a TokenStore, a WebBaseUrlProvider and a
 * ClientIdentity. create stores the three providers without resolving them. get resolves them in
 * that order and passes the values to newInstance, the one place that calls the builder
 * constructor. newInstance can also be called directly when all three values are already
 * available.
 */
package com.talravex.app.feature.support;

import com.talravex.app.core.auth.TokenStore;
import com.talravex.app.core.network.ClientIdentity;
import com.talravex.app.core.network.WebBaseUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SupportChatUrlBuilder_Factory implements Factory<SupportChatUrlBuilder> {
  private final Provider<TokenStore> tokenStoreProvider;

  /**
   * Holds a Dagger Provider whose values are WebBaseUrlProvider objects. The field name does not
   * mark the difference between the wrapper and the wrapped type.
   */
  private final Provider<WebBaseUrlProvider> webBaseUrlProvider;

  private final Provider<ClientIdentity> clientIdentityProvider;

  private SupportChatUrlBuilder_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<WebBaseUrlProvider> webBaseUrlProvider,
      Provider<ClientIdentity> clientIdentityProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.webBaseUrlProvider = webBaseUrlProvider;
    this.clientIdentityProvider = clientIdentityProvider;
  }

  @Override
  public SupportChatUrlBuilder get() {
    // The token store is resolved on every get rather than once, so each new builder receives
    // whatever instance the provider returns at that moment.
    return newInstance(tokenStoreProvider.get(), webBaseUrlProvider.get(), clientIdentityProvider.get());
  }

  public static SupportChatUrlBuilder_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<WebBaseUrlProvider> webBaseUrlProvider,
      Provider<ClientIdentity> clientIdentityProvider) {
    return new SupportChatUrlBuilder_Factory(tokenStoreProvider, webBaseUrlProvider, clientIdentityProvider);
  }

  public static SupportChatUrlBuilder newInstance(TokenStore tokenStore,
      WebBaseUrlProvider webBaseUrlProvider, ClientIdentity clientIdentity) {
    return new SupportChatUrlBuilder(tokenStore, webBaseUrlProvider, clientIdentity);
  }
}
