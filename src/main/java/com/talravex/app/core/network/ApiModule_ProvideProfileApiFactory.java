/*
 * Supplies ProfileApi to Dagger. get() asks retrofitProvider for a Retrofit and passes it to the
 * static provideProfileApi, which calls ApiModule.INSTANCE and rejects a null. The constructor is
 * private, so instances come only from create().
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.profiles.data.ProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideProfileApiFactory implements Factory<ProfileApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideProfileApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    // Nothing is kept between calls, so each get() runs the module method again with whatever
    // Retrofit the provider returns.
    return provideProfileApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideProfileApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideProfileApiFactory(retrofitProvider);
  }

  public static ProfileApi provideProfileApi(Retrofit retrofit) {
    // A null from ApiModule throws NullPointerException here, so injectors never receive a null
    // ProfileApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideProfileApi(retrofit));
  }
}
