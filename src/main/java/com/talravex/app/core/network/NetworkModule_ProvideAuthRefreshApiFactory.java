/*
 * Supplies the AuthRefreshApi service. Each get() call takes a Retrofit instance from the injected
 * provider and asks the shared NetworkModule object to build the AuthRefreshApi from it.
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.auth.data.AuthRefreshApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAuthRefreshApiFactory implements Factory<AuthRefreshApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideAuthRefreshApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthRefreshApi get() {
    return provideAuthRefreshApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAuthRefreshApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAuthRefreshApiFactory(retrofitProvider);
  }

  /**
   * NetworkModule creates the service, and a null return throws a NullPointerException here, so no
   * null AuthRefreshApi reaches callers.
   */
  public static AuthRefreshApi provideAuthRefreshApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthRefreshApi(retrofit));
  }
}
