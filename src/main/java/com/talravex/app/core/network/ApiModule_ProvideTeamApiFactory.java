/*
 * Supplies the TeamApi service by resolving Retrofit on each get() and passing it to ApiModule,
 * which creates the TeamApi.
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.team.data.TeamApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideTeamApiFactory implements Factory<TeamApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideTeamApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TeamApi get() {
    return provideTeamApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideTeamApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideTeamApiFactory(retrofitProvider);
  }

  /**
   * A null TeamApi from ApiModule raises a NullPointerException here, so callers always receive a
   * non-null service.
   */
  public static TeamApi provideTeamApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideTeamApi(retrofit));
  }
}
