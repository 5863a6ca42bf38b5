/*
 * Builds TeamRepository objects from a TeamApi, a kotlinx Json and an Android Context, each
 * supplied by its own provider. create captures the providers, and get resolves them and calls
 * newInstance, which invokes the constructor with the same argument order.
 */
package com.talravex.app.feature.team.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class TeamRepository_Factory implements Factory<TeamRepository> {
  private final Provider<TeamApi> teamApiProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private TeamRepository_Factory(Provider<TeamApi> teamApiProvider, Provider<Json> jsonProvider,
      Provider<Context> contextProvider) {
    this.teamApiProvider = teamApiProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TeamRepository get() {
    // Providers are resolved left to right on each call, and nothing is cached here, so two get
    // calls yield two repositories.
    return newInstance(teamApiProvider.get(), jsonProvider.get(), contextProvider.get());
  }

  public static TeamRepository_Factory create(Provider<TeamApi> teamApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    return new TeamRepository_Factory(teamApiProvider, jsonProvider, contextProvider);
  }

  public static TeamRepository newInstance(TeamApi teamApi, Json json, Context context) {
    return new TeamRepository(teamApi, json, context);
  }
}
