/*
 * Supplies PaymentAccessViewModel objects by keeping Providers for the Application, the PaymentApi
 * and the Json instance and resolving them on demand. create() stores the three providers, and
 * get() reads them in constructor order. It hands the values to newInstance(), which calls the
 * ViewModel constructor.
 */
package com.talravex.app.feature.payment;

import android.app.Application;

import com.talravex.app.feature.payment.data.PaymentApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class PaymentAccessViewModel_Factory implements Factory<PaymentAccessViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PaymentApi> paymentApiProvider;

  private final Provider<Json> jsonProvider;

  private PaymentAccessViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PaymentApi> paymentApiProvider, Provider<Json> jsonProvider) {
    this.applicationProvider = applicationProvider;
    this.paymentApiProvider = paymentApiProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PaymentAccessViewModel get() {
    // This factory holds no instance between calls, so each call resolves all three dependencies
    // again and builds a separate ViewModel.
    return newInstance(applicationProvider.get(), paymentApiProvider.get(), jsonProvider.get());
  }

  public static PaymentAccessViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<PaymentApi> paymentApiProvider,
      Provider<Json> jsonProvider) {
    return new PaymentAccessViewModel_Factory(applicationProvider, paymentApiProvider, jsonProvider);
  }

  public static PaymentAccessViewModel newInstance(Application application, PaymentApi paymentApi,
      Json json) {
    return new PaymentAccessViewModel(application, paymentApi, json);
  }
}
