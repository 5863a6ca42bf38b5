package com.talravex.app.core.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies UserAgentInterceptor objects by pulling a ClientIdentity from its provider on each get
 * and passing it to the constructor. create stores the provider, and newInstance builds directly
 * from an identity that is already resolved.
 */
public final class UserAgentInterceptor_Factory implements Factory<UserAgentInterceptor> {
  private final Provider<ClientIdentity> clientIdentityProvider;

  private UserAgentInterceptor_Factory(Provider<ClientIdentity> clientIdentityProvider) {
    this.clientIdentityProvider = clientIdentityProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    return newInstance(clientIdentityProvider.get());
  }

  public static UserAgentInterceptor_Factory create(Provider<ClientIdentity> clientIdentityProvider) {
    return new UserAgentInterceptor_Factory(clientIdentityProvider);
  }

  public static UserAgentInterceptor newInstance(ClientIdentity clientIdentity) {
    return new UserAgentInterceptor(clientIdentity);
  }
}
