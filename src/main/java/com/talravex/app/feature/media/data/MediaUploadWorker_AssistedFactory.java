/*
 * Assisted factory type for MediaUploadWorker; its create(Context, WorkerParameters) comes from
 * WorkerAssistedFactory.
 */
package com.talravex.app.feature.media.data;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface MediaUploadWorker_AssistedFactory extends WorkerAssistedFactory<MediaUploadWorker> {
}
