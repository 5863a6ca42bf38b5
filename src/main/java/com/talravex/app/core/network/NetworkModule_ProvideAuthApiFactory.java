/*
 * Supplies AuthApi to Dagger. get() asks retrofitProvider for a Retrofit and passes it to the
 * static provideAuthApi, which calls NetworkModule.INSTANCE and rejects a null. The constructor is
 * private, so instances come only from create().
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.auth.data.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideAuthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // Nothing is kept between calls, so each get() runs the module method again with whatever
    // Retrofit the provider returns.
    return provideAuthApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAuthApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAuthApiFactory(retrofitProvider);
  }

  public static AuthApi provideAuthApi(Retrofit retrofit) {
    // A null from NetworkModule throws NullPointerException here, so injectors never receive a
    // null AuthApi.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthApi(retrofit));
  }
}
