/*
 * Supplies the PostApi service. Each get() resolves Retrofit from its provider and asks ApiModule
 * to build the PostApi from it.
 */
package com.talravex.app.core.network;

import com.talravex.app.feature.posts.data.PostApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePostApiFactory implements Factory<PostApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvidePostApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostApi get() {
    return providePostApi(retrofitProvider.get());
  }

  public static ApiModule_ProvidePostApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePostApiFactory(retrofitProvider);
  }

  /**
   * The null check throws a NullPointerException if ApiModule returns null, so no null PostApi is
   * handed out.
   */
  public static PostApi providePostApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePostApi(retrofit));
  }
}
