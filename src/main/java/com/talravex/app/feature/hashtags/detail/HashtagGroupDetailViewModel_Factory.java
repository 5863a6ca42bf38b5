/*
 * Creates HashtagGroupDetailViewModel instances for Dagger from a repository provider and a
 * SavedStateHandle provider. get() resolves both, in that order, and passes them to newInstance.
 * Callers obtain the factory through create(), because the constructor is private.
 */
package com.talravex.app.feature.hashtags.detail;

import androidx.lifecycle.SavedStateHandle;

import com.talravex.app.feature.hashtags.data.HashTagRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HashtagGroupDetailViewModel_Factory implements Factory<HashtagGroupDetailViewModel> {
  private final Provider<HashTagRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private HashtagGroupDetailViewModel_Factory(Provider<HashTagRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HashtagGroupDetailViewModel get() {
    // The SavedStateHandle is read on every call, so each new view model receives whatever handle
    // its provider returns at that moment, alongside the repository.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static HashtagGroupDetailViewModel_Factory create(
      Provider<HashTagRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HashtagGroupDetailViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static HashtagGroupDetailViewModel newInstance(HashTagRepository repository,
      SavedStateHandle savedStateHandle) {
    return new HashtagGroupDetailViewModel(repository, savedStateHandle);
  }
}
