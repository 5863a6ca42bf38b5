/*
 * Supplies MediaRepository instances through Dagger's Factory interface. create captures providers
 * for MediaApi, Context and the kotlinx Json instance. get asks each provider once, in that order,
 * and hands the three values to newInstance, which invokes the constructor.
 */
package com.talravex.app.feature.media.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class MediaRepository_Factory implements Factory<MediaRepository> {
  private final Provider<MediaApi> mediaApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  private MediaRepository_Factory(Provider<MediaApi> mediaApiProvider,
      Provider<Context> contextProvider, Provider<Json> jsonProvider) {
    this.mediaApiProvider = mediaApiProvider;
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public MediaRepository get() {
    return newInstance(mediaApiProvider.get(), contextProvider.get(), jsonProvider.get());
  }

  public static MediaRepository_Factory create(Provider<MediaApi> mediaApiProvider,
      Provider<Context> contextProvider, Provider<Json> jsonProvider) {
    return new MediaRepository_Factory(mediaApiProvider, contextProvider, jsonProvider);
  }

  /**
   * Static, so code holding the three dependencies can build a repository without providers; the
   * argument order matches the MediaRepository constructor.
   */
  public static MediaRepository newInstance(MediaApi mediaApi, Context context, Json json) {
    return new MediaRepository(mediaApi, context, json);
  }
}
