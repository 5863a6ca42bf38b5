/*
 * Supplies the ProfileGroupApi service. Each get() call takes a Retrofit instance from the
 * injected provider and asks the shared ApiModule object to create the ProfileGroupApi.
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.profilegroups.data.ProfileGroupApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideProfileGroupApiFactory implements Factory<ProfileGroupApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideProfileGroupApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileGroupApi get() {
    return provideProfileGroupApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideProfileGroupApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideProfileGroupApiFactory(retrofitProvider);
  }

  /**
   * Delegates creation to ApiModule and throws a NullPointerException on a null result, so the
   * failure appears here rather than where the ProfileGroupApi is first used.
   */
  public static ProfileGroupApi provideProfileGroupApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideProfileGroupApi(retrofit));
  }
}
