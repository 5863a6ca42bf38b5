/*
 * Supplies the ManagerApi service. On each get() it resolves a Retrofit instance and hands it to
 * ApiModule, which builds the ManagerApi.
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.team.data.ManagerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideManagerApiFactory implements Factory<ManagerApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideManagerApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ManagerApi get() {
    return provideManagerApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideManagerApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideManagerApiFactory(retrofitProvider);
  }

  /**
   * Wraps ApiModule's result in a null check that throws a NullPointerException, so no null
   * ManagerApi leaves this method.
   */
  public static ManagerApi provideManagerApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideManagerApi(retrofit));
  }
}
