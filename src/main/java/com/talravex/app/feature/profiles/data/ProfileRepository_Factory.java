/*
 * Builds ProfileRepository objects: create keeps providers for the API, Json and Context, and each
 * get asks each provider once and forwards the values to newInstance, which calls the constructor.
 */
package com.talravex.app.feature.profiles.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private ProfileRepository_Factory(Provider<ProfileApi> profileApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    this.profileApiProvider = profileApiProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileRepository get() {
    // Nothing is cached here, so every call yields a new repository, and any sharing of
    // dependencies comes from the providers' own scoping.
    return newInstance(profileApiProvider.get(), jsonProvider.get(), contextProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<ProfileApi> profileApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    return new ProfileRepository_Factory(profileApiProvider, jsonProvider, contextProvider);
  }

  /**
   * Usable without a factory by callers that already hold all three values.
   */
  public static ProfileRepository newInstance(ProfileApi profileApi, Json json, Context context) {
    return new ProfileRepository(profileApi, json, context);
  }
}
