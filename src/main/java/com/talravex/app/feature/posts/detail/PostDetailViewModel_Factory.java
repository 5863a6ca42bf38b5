/*
 * Supplies PostDetailViewModel instances from five providers: the post and profile repositories, a
 * media downloader, a share publisher factory and a SavedStateHandle. create only captures the
 * providers. get resolves every provider once per call and hands the results to newInstance, so
 * each call yields a fresh view model. This class caches no dependency and keeps no view model
 * between calls.
 */
package com.talravex.app.feature.posts.detail;

import androidx.lifecycle.SavedStateHandle;

import com.talravex.app.feature.posts.data.PostRepository;
import com.talravex.app.feature.posts.share.MediaDownloader;
import com.talravex.app.feature.posts.share.SharePublisherFactory;
import com.talravex.app.feature.profiles.data.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PostDetailViewModel_Factory implements Factory<PostDetailViewModel> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<MediaDownloader> mediaDownloaderProvider;

  private final Provider<SharePublisherFactory> sharePublisherFactoryProvider;

  // The SavedStateHandle provider is also read on every get, so each view model receives whatever
  // handle the provider returns at that moment. No handle is captured when the factory is built.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private PostDetailViewModel_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MediaDownloader> mediaDownloaderProvider,
      Provider<SharePublisherFactory> sharePublisherFactoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.mediaDownloaderProvider = mediaDownloaderProvider;
    this.sharePublisherFactoryProvider = sharePublisherFactoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PostDetailViewModel get() {
    // All five providers are resolved before the view model exists, in field order: posts,
    // profiles, downloader, share factory, saved state.
    return newInstance(postRepositoryProvider.get(), profileRepositoryProvider.get(), mediaDownloaderProvider.get(), sharePublisherFactoryProvider.get(), savedStateHandleProvider.get());
  }

  public static PostDetailViewModel_Factory create(Provider<PostRepository> postRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MediaDownloader> mediaDownloaderProvider,
      Provider<SharePublisherFactory> sharePublisherFactoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PostDetailViewModel_Factory(postRepositoryProvider, profileRepositoryProvider, mediaDownloaderProvider, sharePublisherFactoryProvider, savedStateHandleProvider);
  }

  // Builds the view model directly from dependencies the caller already holds. The argument order
  // must match the PostDetailViewModel constructor, because the values are passed through
  // positionally.
  public static PostDetailViewModel newInstance(PostRepository postRepository,
      ProfileRepository profileRepository, MediaDownloader mediaDownloader,
      SharePublisherFactory sharePublisherFactory, SavedStateHandle savedStateHandle) {
    return new PostDetailViewModel(postRepository, profileRepository, mediaDownloader, sharePublisherFactory, savedStateHandle);
  }
}
