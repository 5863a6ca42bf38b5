/*
 * Supplies the HashTagApi service by taking a Retrofit instance from the injected provider on each
 * get() and asking ApiModule to build the HashTagApi.
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.hashtags.data.HashTagApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideHashTagApiFactory implements Factory<HashTagApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideHashTagApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HashTagApi get() {
    return provideHashTagApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideHashTagApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideHashTagApiFactory(retrofitProvider);
  }

  /**
   * ApiModule creates the service, and a null result triggers a NullPointerException, so the
   * returned HashTagApi is never null.
   */
  public static HashTagApi provideHashTagApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideHashTagApi(retrofit));
  }
}
