/*
 * Builds MediaUploadWorker objects from the Context and WorkerParameters handed in by the caller,
 * plus a MediaRepository drawn from the stored provider. It does not implement Factory, whose get
 * takes no arguments, because this get needs those two runtime values; the assisted factory
 * implementation calls it.
 */
package com.talravex.app.feature.media.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

public final class MediaUploadWorker_Factory {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private MediaUploadWorker_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  public MediaUploadWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, mediaRepositoryProvider.get());
  }

  public static MediaUploadWorker_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new MediaUploadWorker_Factory(mediaRepositoryProvider);
  }

  public static MediaUploadWorker newInstance(Context context, WorkerParameters workerParams,
      MediaRepository mediaRepository) {
    return new MediaUploadWorker(context, workerParams, mediaRepository);
  }
}
