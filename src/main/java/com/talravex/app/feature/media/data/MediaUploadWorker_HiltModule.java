/*
 * Registers the MediaUploadWorker assisted factory in a string-keyed map of worker factories,
 * under a key equal to the worker's fully qualified class name.
 */
package com.talravex.app.feature.media.data;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MediaUploadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.talravex.app.feature.media.data.MediaUploadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(MediaUploadWorker_AssistedFactory factory);
}
