/*
 * Builds TokenAuthenticator objects for Dagger from three providers: get resolves the token store
 * and session manager at call time, while the refresh API provider itself goes to the constructor,
 * so the authenticator decides when to look it up. create only stores the providers and looks
 * nothing up. newInstance is the plain constructor path that get also goes through.
 */
package com.talravex.app.core.network;

import com.talravex.app.core.auth.SessionManager;
import com.talravex.app.core.auth.TokenStore;
import com.talravex.app.feature.auth.data.AuthRefreshApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AuthRefreshApi> authRefreshApiProvider;

  private TokenAuthenticator_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AuthRefreshApi> authRefreshApiProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.authRefreshApiProvider = authRefreshApiProvider;
  }

  /**
   * Each call returns a new authenticator; whether the store and session manager are shared
   * between them depends on how their providers are bound.
   */
  @Override
  public TokenAuthenticator get() {
    // The refresh API is passed as a provider, not resolved eagerly.
    return newInstance(tokenStoreProvider.get(), sessionManagerProvider.get(), authRefreshApiProvider);
  }

  public static TokenAuthenticator_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AuthRefreshApi> authRefreshApiProvider) {
    return new TokenAuthenticator_Factory(tokenStoreProvider, sessionManagerProvider, authRefreshApiProvider);
  }

  /**
   * Takes a javax.inject.Provider; get passes its dagger.internal.Provider field here, which
   * type-checks because that Dagger type extends the javax one.
   */
  public static TokenAuthenticator newInstance(TokenStore tokenStore,
      SessionManager sessionManager, javax.inject.Provider<AuthRefreshApi> authRefreshApi) {
    return new TokenAuthenticator(tokenStore, sessionManager, authRefreshApi);
  }
}
