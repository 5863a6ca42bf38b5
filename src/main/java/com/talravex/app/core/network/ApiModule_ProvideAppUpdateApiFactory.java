/*
 * Supplies the AppUpdateApi service. Each get() resolves a Retrofit instance from its provider and
 * passes it to ApiModule, which creates the AppUpdateApi.
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.update.data.AppUpdateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAppUpdateApiFactory implements Factory<AppUpdateApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideAppUpdateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppUpdateApi get() {
    return provideAppUpdateApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideAppUpdateApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAppUpdateApiFactory(retrofitProvider);
  }

  /**
   * The result from ApiModule is checked for null, and a null return raises a NullPointerException
   * here instead of passing a null AppUpdateApi on.
   */
  public static AppUpdateApi provideAppUpdateApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAppUpdateApi(retrofit));
  }
}
