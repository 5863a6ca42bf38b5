/*
 * Builds ComposerViewModel instances for Dagger from eleven providers: seven repositories, a
 * settings data store, a media downloader, a SavedStateHandle and an Android Context. The static
 * create method wraps the providers in a factory. Each get() call resolves all eleven and hands
 * them to newInstance, which calls the view model constructor. Nothing is resolved before get()
 * runs, so building the factory itself needs none of the dependencies to be ready.
 */
package com.talravex.app.feature.posts.composer;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.talravex.app.core.datastore.SettingsDataStore;
import com.talravex.app.feature.hashtags.data.HashTagRepository;
import com.talravex.app.feature.media.data.MediaRepository;
import com.talravex.app.feature.planner.data.PlannerRepository;
import com.talravex.app.feature.posts.data.PostRepository;
import com.talravex.app.feature.posts.share.MediaDownloader;
import com.talravex.app.feature.profilegroups.data.ProfileGroupRepository;
import com.talravex.app.feature.profiles.data.ProfileRepository;
import com.talravex.app.feature.projects.data.ProjectRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ComposerViewModel_Factory implements Factory<ComposerViewModel> {
  // Each provider field is final and set once in the constructor; get() reads these fields but
  // never replaces them.
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<HashTagRepository> hashTagRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<PlannerRepository> plannerRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProfileGroupRepository> profileGroupRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<MediaDownloader> mediaDownloaderProvider;

  // Like the other providers, this one is read only inside get(), so each new view model receives
  // whatever handle the provider yields at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Resolved on each get() along with the rest. Which Context arrives here is decided by the
  // provider passed to create, not by this class.
  private final Provider<Context> contextProvider;

  // The constructor is private, so create is the only entry point. The eleven providers are kept
  // unresolved and in the same order as the view model constructor's parameters.
  private ComposerViewModel_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<HashTagRepository> hashTagRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProfileGroupRepository> profileGroupRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<MediaDownloader> mediaDownloaderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.hashTagRepositoryProvider = hashTagRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.profileGroupRepositoryProvider = profileGroupRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.mediaDownloaderProvider = mediaDownloaderProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ComposerViewModel get() {
    // Calls all eleven providers on every invocation, in constructor order. If any provider
    // throws, no view model is built. Whether repeated calls share instances depends on each
    // provider's scoping.
    return newInstance(postRepositoryProvider.get(), mediaRepositoryProvider.get(), hashTagRepositoryProvider.get(), profileRepositoryProvider.get(), plannerRepositoryProvider.get(), projectRepositoryProvider.get(), profileGroupRepositoryProvider.get(), settingsDataStoreProvider.get(), mediaDownloaderProvider.get(), savedStateHandleProvider.get(), contextProvider.get());
  }

  // Static entry point that returns a new factory on every call, unlike the key factory, which
  // hands back one shared instance.
  public static ComposerViewModel_Factory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<HashTagRepository> hashTagRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProfileGroupRepository> profileGroupRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<MediaDownloader> mediaDownloaderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider) {
    return new ComposerViewModel_Factory(postRepositoryProvider, mediaRepositoryProvider, hashTagRepositoryProvider, profileRepositoryProvider, plannerRepositoryProvider, projectRepositoryProvider, profileGroupRepositoryProvider, settingsDataStoreProvider, mediaDownloaderProvider, savedStateHandleProvider, contextProvider);
  }

  // Builds the view model directly from resolved dependencies, bypassing the providers. The
  // argument order mirrors the ComposerViewModel constructor.
  public static ComposerViewModel newInstance(PostRepository postRepository,
      MediaRepository mediaRepository, HashTagRepository hashTagRepository,
      ProfileRepository profileRepository, PlannerRepository plannerRepository,
      ProjectRepository projectRepository, ProfileGroupRepository profileGroupRepository,
      SettingsDataStore settingsDataStore, MediaDownloader mediaDownloader,
      SavedStateHandle savedStateHandle, Context context) {
    return new ComposerViewModel(postRepository, mediaRepository, hashTagRepository, profileRepository, plannerRepository, projectRepository, profileGroupRepository, settingsDataStore, mediaDownloader, savedStateHandle, context);
  }
}
