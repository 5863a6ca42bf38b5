package com.talravex.app.core.network;

import com.talravex.app.feature.media.data.MediaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideMediaApiFactory implements Factory<MediaApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideMediaApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaApi get() {
    // Retrofit is resolved on every get(), and ApiModule is asked again each time. Nothing is
    // cached.
    return provideMediaApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideMediaApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideMediaApiFactory(retrofitProvider);
  }

  public static MediaApi provideMediaApi(Retrofit retrofit) {
    // A null from ApiModule throws NullPointerException here, so injectors never receive a null
    // MediaApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideMediaApi(retrofit));
  }
}
