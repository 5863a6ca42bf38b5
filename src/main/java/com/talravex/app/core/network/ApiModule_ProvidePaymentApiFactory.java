/*
 * Supplies PaymentApi to Dagger. get() asks retrofitProvider for a Retrofit and passes it to the
 * static providePaymentApi, which calls ApiModule.INSTANCE and rejects a null. The constructor is
 * private, so instances come only from create().
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.payment.data.PaymentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePaymentApiFactory implements Factory<PaymentApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvidePaymentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentApi get() {
    // Nothing is kept between calls, so each get() runs the module method again with whatever
    // Retrofit the provider returns.
    return providePaymentApi(retrofitProvider.get());
  }

  public static ApiModule_ProvidePaymentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePaymentApiFactory(retrofitProvider);
  }

  public static PaymentApi providePaymentApi(Retrofit retrofit) {
    // A null from ApiModule throws NullPointerException here, so injectors never receive a null
    // PaymentApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePaymentApi(retrofit));
  }
}
