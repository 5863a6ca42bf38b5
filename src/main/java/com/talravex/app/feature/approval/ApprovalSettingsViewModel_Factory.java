/*
 * Builds ApprovalSettingsViewModel instances for dependency injection from providers of the
 * profile repository, the project repository and a SavedStateHandle. create only stores the
 * providers. Each get call resolves all three, and newInstance passes them to the constructor in
 * that order.
 */
package com.talravex.app.feature.approval;

import androidx.lifecycle.SavedStateHandle;

import com.talravex.app.feature.profiles.data.ProfileRepository;
import com.talravex.app.feature.projects.data.ProjectRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApprovalSettingsViewModel_Factory implements Factory<ApprovalSettingsViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  // Resolved on each get call like the repositories; the factory keeps no handle of its own
  // between calls.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ApprovalSettingsViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ApprovalSettingsViewModel get() {
    // Providers are resolved left to right: profiles, projects, then saved state.
    return newInstance(profileRepositoryProvider.get(), projectRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ApprovalSettingsViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ApprovalSettingsViewModel_Factory(profileRepositoryProvider, projectRepositoryProvider, savedStateHandleProvider);
  }

  // Static entry point that skips the providers, for callers that already hold all three
  // dependencies.
  public static ApprovalSettingsViewModel newInstance(ProfileRepository profileRepository,
      ProjectRepository projectRepository, SavedStateHandle savedStateHandle) {
    return new ApprovalSettingsViewModel(profileRepository, projectRepository, savedStateHandle);
  }
}
