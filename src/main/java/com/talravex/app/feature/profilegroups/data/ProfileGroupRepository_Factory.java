/*
 * Builds ProfileGroupRepository objects: create stores three providers, and each get asks every
 * provider for a value and passes the values to newInstance, which calls the repository
 * constructor.
 */
package com.talravex.app.feature.profilegroups.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class ProfileGroupRepository_Factory implements Factory<ProfileGroupRepository> {
  private final Provider<ProfileGroupApi> profileGroupApiProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private ProfileGroupRepository_Factory(Provider<ProfileGroupApi> profileGroupApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    this.profileGroupApiProvider = profileGroupApiProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileGroupRepository get() {
    // Providers are queried on every call, so whether two repositories share an API, Json or
    // Context depends on how those providers are scoped.
    return newInstance(profileGroupApiProvider.get(), jsonProvider.get(), contextProvider.get());
  }

  public static ProfileGroupRepository_Factory create(
      Provider<ProfileGroupApi> profileGroupApiProvider, Provider<Json> jsonProvider,
      Provider<Context> contextProvider) {
    return new ProfileGroupRepository_Factory(profileGroupApiProvider, jsonProvider, contextProvider);
  }

  /**
   * A direct path for callers that already hold the three values, with no providers involved.
   */
  public static ProfileGroupRepository newInstance(ProfileGroupApi profileGroupApi, Json json,
      Context context) {
    return new ProfileGroupRepository(profileGroupApi, json, context);
  }
}
