/*
 * Builds ManagerRepository objects from three providers: a ManagerApi, a kotlinx Json instance and
 * an Android Context. create stores the providers, and get reads all three in that order on each
 * call. newInstance passes the values straight to the constructor, so it can also be used without
 * providers.
 */
package com.talravex.app.feature.team.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class ManagerRepository_Factory implements Factory<ManagerRepository> {
  private final Provider<ManagerApi> managerApiProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private ManagerRepository_Factory(Provider<ManagerApi> managerApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    this.managerApiProvider = managerApiProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ManagerRepository get() {
    // Each get builds a new repository and asks every provider afresh; any reuse must come from
    // how this factory is wrapped.
    return newInstance(managerApiProvider.get(), jsonProvider.get(), contextProvider.get());
  }

  public static ManagerRepository_Factory create(Provider<ManagerApi> managerApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    return new ManagerRepository_Factory(managerApiProvider, jsonProvider, contextProvider);
  }

  public static ManagerRepository newInstance(ManagerApi managerApi, Json json, Context context) {
    return new ManagerRepository(managerApi, json, context);
  }
}
