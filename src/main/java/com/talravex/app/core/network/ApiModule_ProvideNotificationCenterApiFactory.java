/*
 * Supplies the NotificationCenterApi service. Every get() call resolves a Retrofit instance from
 * the injected provider and hands it to the shared ApiModule object, which builds the service from
 * it.
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.notifications.data.NotificationCenterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideNotificationCenterApiFactory implements Factory<NotificationCenterApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideNotificationCenterApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationCenterApi get() {
    return provideNotificationCenterApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideNotificationCenterApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideNotificationCenterApiFactory(retrofitProvider);
  }

  /**
   * ApiModule builds the service from the given Retrofit, and a null return raises a
   * NullPointerException at this point instead of later, where the NotificationCenterApi is first
   * used.
   */
  public static NotificationCenterApi provideNotificationCenterApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideNotificationCenterApi(retrofit));
  }
}
