/*
 * Supplies the AccountApi service. Each get() takes a Retrofit instance from the injected provider
 * and asks the shared ApiModule object to build the AccountApi from it.
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.account.data.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideAccountApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideAccountApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAccountApiFactory(retrofitProvider);
  }

  /**
   * Delegates to ApiModule and throws a NullPointerException if the module returns null, so
   * callers never receive a null AccountApi.
   */
  public static AccountApi provideAccountApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAccountApi(retrofit));
  }
}
