/*
 * Builds HashtagsViewModel instances for Dagger. create stores one provider for the
 * HashTagRepository and one for the SavedStateHandle. Each get call takes a value from both
 * providers and passes them to newInstance, which calls the constructor.
 */
package com.talravex.app.feature.hashtags.list;

import androidx.lifecycle.SavedStateHandle;

import com.talravex.app.feature.hashtags.data.HashTagRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HashtagsViewModel_Factory implements Factory<HashtagsViewModel> {
  private final Provider<HashTagRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private HashtagsViewModel_Factory(Provider<HashTagRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HashtagsViewModel get() {
    // Java evaluates arguments left to right, so on every call the repository provider is asked
    // before the SavedStateHandle provider.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static HashtagsViewModel_Factory create(
      Provider<HashTagRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HashtagsViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static, so a caller that already holds both values can build the model without providers.
   */
  public static HashtagsViewModel newInstance(HashTagRepository repository,
      SavedStateHandle savedStateHandle) {
    return new HashtagsViewModel(repository, savedStateHandle);
  }
}
