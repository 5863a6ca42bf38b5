/*
 * Implements the MediaUploadWorker assisted factory by passing each create call's Context and
 * WorkerParameters to a MediaUploadWorker_Factory, which adds the repository from its provider.
 */
package com.talravex.app.feature.media.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MediaUploadWorker_AssistedFactory_Impl implements MediaUploadWorker_AssistedFactory {
  private final MediaUploadWorker_Factory delegateFactory;

  MediaUploadWorker_AssistedFactory_Impl(MediaUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MediaUploadWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Both static methods wrap one new instance in an InstanceFactory; they differ only in returning
   * a javax.inject or a dagger.internal Provider.
   */
  public static Provider<MediaUploadWorker_AssistedFactory> create(
      MediaUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MediaUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MediaUploadWorker_AssistedFactory> createFactoryProvider(
      MediaUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MediaUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
