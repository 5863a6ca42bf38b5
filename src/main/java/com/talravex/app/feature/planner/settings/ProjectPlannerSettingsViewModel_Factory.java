/*
 * Supplies ProjectPlannerSettingsViewModel objects from a ProjectRepository provider and a
 * SavedStateHandle provider. create() captures both, and get() resolves them and passes them to
 * newInstance(), which calls the ViewModel constructor. Unlike the planner settings factory in the
 * same package, the repository here is the project one.
 */
package com.talravex.app.feature.planner.settings;

import androidx.lifecycle.SavedStateHandle;

import com.talravex.app.feature.projects.data.ProjectRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProjectPlannerSettingsViewModel_Factory implements Factory<ProjectPlannerSettingsViewModel> {
  private final Provider<ProjectRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ProjectPlannerSettingsViewModel_Factory(Provider<ProjectRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProjectPlannerSettingsViewModel get() {
    // Each call resolves both providers anew and builds a separate ViewModel; the factory keeps
    // neither the dependencies nor a previous result.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProjectPlannerSettingsViewModel_Factory create(
      Provider<ProjectRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProjectPlannerSettingsViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static ProjectPlannerSettingsViewModel newInstance(ProjectRepository repository,
      SavedStateHandle savedStateHandle) {
    return new ProjectPlannerSettingsViewModel(repository, savedStateHandle);
  }
}
