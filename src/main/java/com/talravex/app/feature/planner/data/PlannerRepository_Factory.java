/*
 * Supplies PlannerRepository objects from Providers for PlannerApi, Json and Context, resolving
 * them only when an instance is requested. create() captures the providers, and each get() reads
 * all three in constructor order and passes them to newInstance(). newInstance() runs the
 * repository constructor, and callers that already hold the arguments can use it directly.
 */
package com.talravex.app.feature.planner.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class PlannerRepository_Factory implements Factory<PlannerRepository> {
  private final Provider<PlannerApi> plannerApiProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private PlannerRepository_Factory(Provider<PlannerApi> plannerApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    this.plannerApiProvider = plannerApiProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlannerRepository get() {
    // A new repository is built on every call; this class keeps no instance of its own.
    return newInstance(plannerApiProvider.get(), jsonProvider.get(), contextProvider.get());
  }

  public static PlannerRepository_Factory create(Provider<PlannerApi> plannerApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    return new PlannerRepository_Factory(plannerApiProvider, jsonProvider, contextProvider);
  }

  public static PlannerRepository newInstance(PlannerApi plannerApi, Json json, Context context) {
    return new PlannerRepository(plannerApi, json, context);
  }
}
