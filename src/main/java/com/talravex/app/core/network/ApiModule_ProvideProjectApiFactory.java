/*
 * Supplies the ProjectApi service. On every get() it resolves Retrofit from the provider and has
 * ApiModule build the ProjectApi with it.
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.projects.data.ProjectApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideProjectApiFactory implements Factory<ProjectApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideProjectApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProjectApi get() {
    return provideProjectApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideProjectApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideProjectApiFactory(retrofitProvider);
  }

  /**
   * ApiModule's result passes through a null check that throws a NullPointerException, so this
   * method never returns a null ProjectApi.
   */
  public static ProjectApi provideProjectApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideProjectApi(retrofit));
  }
}
