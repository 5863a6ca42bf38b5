package com.talravex.app.core.network;

import com.talravex.app.feature.push.data.NotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideNotificationApiFactory implements Factory<NotificationApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideNotificationApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationApi get() {
    // Retrofit is resolved on every get(), and ApiModule is asked again each time. Nothing is
    // cached.
    return provideNotificationApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideNotificationApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideNotificationApiFactory(retrofitProvider);
  }

  public static NotificationApi provideNotificationApi(Retrofit retrofit) {
    // A null from ApiModule throws NullPointerException here, so injectors never receive a null
    // NotificationApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideNotificationApi(retrofit));
  }
}
