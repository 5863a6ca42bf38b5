/*
 * Builds a MediaDownloader from a Context provider. create only keeps the provider, and each get
 * resolves the Context and constructs a new downloader from it.
 */
package com.talravex.app.feature.posts.share;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaDownloader_Factory implements Factory<MediaDownloader> {
  private final Provider<Context> contextProvider;

  private MediaDownloader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaDownloader get() {
    // The Context is read from the provider on every call, not captured once when the factory is
    // built.
    return newInstance(contextProvider.get());
  }

  public static MediaDownloader_Factory create(Provider<Context> contextProvider) {
    return new MediaDownloader_Factory(contextProvider);
  }

  public static MediaDownloader newInstance(Context context) {
    return new MediaDownloader(context);
  }
}
