/*
 * Builds ProjectRepository objects from three providers: a ProjectApi, a kotlinx Json instance and
 * an Android Context. create only stores the providers. Each get call then asks all three for a
 * value, in that order, and passes them to newInstance, the one place that calls the repository
 * constructor. Whether two repositories share a dependency depends on how its provider is scoped;
 * this class caches nothing.
 */
package com.talravex.app.feature.projects.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class ProjectRepository_Factory implements Factory<ProjectRepository> {
  private final Provider<ProjectApi> projectApiProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private ProjectRepository_Factory(Provider<ProjectApi> projectApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    this.projectApiProvider = projectApiProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProjectRepository get() {
    return newInstance(projectApiProvider.get(), jsonProvider.get(), contextProvider.get());
  }

  public static ProjectRepository_Factory create(Provider<ProjectApi> projectApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    return new ProjectRepository_Factory(projectApiProvider, jsonProvider, contextProvider);
  }

  /**
   * Can be called directly with ready-made values, bypassing the providers.
   */
  public static ProjectRepository newInstance(ProjectApi projectApi, Json json, Context context) {
    return new ProjectRepository(projectApi, json, context);
  }
}
