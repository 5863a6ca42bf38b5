/*
 * Creates HashTagRepository instances for Dagger. The factory keeps providers for the hashtag API,
 * the JSON codec and the Android context. get() reads all three in constructor order and builds
 * the repository through newInstance. create() wraps the three providers, and newInstance accepts
 * resolved values.
 */
package com.talravex.app.feature.hashtags.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class HashTagRepository_Factory implements Factory<HashTagRepository> {
  private final Provider<HashTagApi> hashTagApiProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private HashTagRepository_Factory(Provider<HashTagApi> hashTagApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    this.hashTagApiProvider = hashTagApiProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HashTagRepository get() {
    // A fresh read of each provider happens per call, so a repository is only reused if the
    // binding that uses this factory is scoped.
    return newInstance(hashTagApiProvider.get(), jsonProvider.get(), contextProvider.get());
  }

  public static HashTagRepository_Factory create(Provider<HashTagApi> hashTagApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    return new HashTagRepository_Factory(hashTagApiProvider, jsonProvider, contextProvider);
  }

  public static HashTagRepository newInstance(HashTagApi hashTagApi, Json json, Context context) {
    return new HashTagRepository(hashTagApi, json, context);
  }
}
