/*
 * Supplies PlannerSettingsViewModel objects from a PlannerRepository provider and a
 * SavedStateHandle provider. create() captures both, and get() resolves them and passes them to
 * newInstance(), which calls the ViewModel constructor.
 */
package com.talravex.app.feature.planner.settings;

import androidx.lifecycle.SavedStateHandle;

import com.talravex.app.feature.planner.data.PlannerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlannerSettingsViewModel_Factory implements Factory<PlannerSettingsViewModel> {
  private final Provider<PlannerRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private PlannerSettingsViewModel_Factory(Provider<PlannerRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PlannerSettingsViewModel get() {
    // Both providers are read on each call, so every new ViewModel receives whatever repository
    // and SavedStateHandle the providers return at that moment rather than values fixed when the
    // factory was created.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static PlannerSettingsViewModel_Factory create(
      Provider<PlannerRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PlannerSettingsViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static PlannerSettingsViewModel newInstance(PlannerRepository repository,
      SavedStateHandle savedStateHandle) {
    return new PlannerSettingsViewModel(repository, savedStateHandle);
  }
}
