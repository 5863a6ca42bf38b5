/*
 * Supplies PostsListViewModel instances from four providers: the post, profile and project
 * repositories and the settings data store. create only captures the providers. get resolves all
 * four on each call and passes them to newInstance, so every call constructs a new view model.
 */
package com.talravex.app.feature.posts.list;

import com.talravex.app.core.datastore.SettingsDataStore;
import com.talravex.app.feature.posts.data.PostRepository;
import com.talravex.app.feature.profiles.data.ProfileRepository;
import com.talravex.app.feature.projects.data.ProjectRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PostsListViewModel_Factory implements Factory<PostsListViewModel> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  // Like the other three providers, this one is read on every get, and this class caches none of
  // the results.
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private PostsListViewModel_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public PostsListViewModel get() {
    // The providers are resolved in field order: posts, profiles, projects, then settings.
    return newInstance(postRepositoryProvider.get(), profileRepositoryProvider.get(), projectRepositoryProvider.get(), settingsDataStoreProvider.get());
  }

  public static PostsListViewModel_Factory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new PostsListViewModel_Factory(postRepositoryProvider, profileRepositoryProvider, projectRepositoryProvider, settingsDataStoreProvider);
  }

  // Builds the view model from dependencies that are already resolved. The argument order must
  // follow the PostsListViewModel constructor.
  public static PostsListViewModel newInstance(PostRepository postRepository,
      ProfileRepository profileRepository, ProjectRepository projectRepository,
      SettingsDataStore settingsDataStore) {
    return new PostsListViewModel(postRepository, profileRepository, projectRepository, settingsDataStore);
  }
}
