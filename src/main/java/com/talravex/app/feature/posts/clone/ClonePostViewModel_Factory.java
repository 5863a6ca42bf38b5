/*
 * Builds ClonePostViewModel instances for Dagger from four repository providers. The static create
 * method wraps the providers in a factory. Each later get() call resolves all four providers and
 * passes the results to newInstance, which calls the view model constructor. The factory holds
 * only the providers, so it resolves no dependency until get() runs.
 */
package com.talravex.app.feature.posts.clone;

import com.talravex.app.feature.posts.data.PostRepository;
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
public final class ClonePostViewModel_Factory implements Factory<ClonePostViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProfileGroupRepository> profileGroupRepositoryProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  // The constructor is private, so create is the only way to build this factory; the providers are
  // stored unresolved.
  private ClonePostViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProfileGroupRepository> profileGroupRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.profileGroupRepositoryProvider = profileGroupRepositoryProvider;
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override
  public ClonePostViewModel get() {
    // Calls every provider on each invocation, in the constructor's parameter order. Whether two
    // calls share repository instances depends on how each provider is scoped, not on this method.
    return newInstance(profileRepositoryProvider.get(), projectRepositoryProvider.get(), profileGroupRepositoryProvider.get(), postRepositoryProvider.get());
  }

  public static ClonePostViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProfileGroupRepository> profileGroupRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider) {
    return new ClonePostViewModel_Factory(profileRepositoryProvider, projectRepositoryProvider, profileGroupRepositoryProvider, postRepositoryProvider);
  }

  // Builds the view model from dependencies already in hand, bypassing the providers. The argument
  // order must match the ClonePostViewModel constructor.
  public static ClonePostViewModel newInstance(ProfileRepository profileRepository,
      ProjectRepository projectRepository, ProfileGroupRepository profileGroupRepository,
      PostRepository postRepository) {
    return new ClonePostViewModel(profileRepository, projectRepository, profileGroupRepository, postRepository);
  }
}
