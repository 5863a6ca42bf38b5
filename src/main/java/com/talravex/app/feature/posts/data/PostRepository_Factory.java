/*
 * Builds a PostRepository for the dependency graph from three providers: a PostApi, a kotlinx Json
 * instance and an Android Context. create only stores the providers, and nothing is resolved until
 * get, so each get call reads all three afresh and constructs a new repository.
 */
package com.talravex.app.feature.posts.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PostRepository_Factory implements Factory<PostRepository> {
  private final Provider<PostApi> postApiProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private PostRepository_Factory(Provider<PostApi> postApiProvider, Provider<Json> jsonProvider,
      Provider<Context> contextProvider) {
    this.postApiProvider = postApiProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PostRepository get() {
    // The providers are read in the same order as the constructor's parameters: api, then json,
    // then context.
    return newInstance(postApiProvider.get(), jsonProvider.get(), contextProvider.get());
  }

  public static PostRepository_Factory create(Provider<PostApi> postApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    return new PostRepository_Factory(postApiProvider, jsonProvider, contextProvider);
  }

  // Builds the repository from dependencies that are already resolved, with no providers involved;
  // get goes through this method too.
  public static PostRepository newInstance(PostApi postApi, Json json, Context context) {
    return new PostRepository(postApi, json, context);
  }
}
