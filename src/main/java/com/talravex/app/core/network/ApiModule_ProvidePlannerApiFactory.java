/*
 * Supplies the PlannerApi service by resolving a Retrofit instance on each get() and passing it to
 * ApiModule, which creates the PlannerApi.
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.planner.data.PlannerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePlannerApiFactory implements Factory<PlannerApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvidePlannerApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlannerApi get() {
    return providePlannerApi(retrofitProvider.get());
  }

  public static ApiModule_ProvidePlannerApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePlannerApiFactory(retrofitProvider);
  }

  /**
   * A null result from ApiModule throws a NullPointerException, so a returned PlannerApi is always
   * non-null.
   */
  public static PlannerApi providePlannerApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePlannerApi(retrofit));
  }
}
