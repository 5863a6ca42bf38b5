/*
 * Builds ProfileSettingsViewModel objects from the profile, manager and account repositories plus
 * a SavedStateHandle. create stores the four providers, and each get takes one value from each
 * provider and passes the values to newInstance, which calls the constructor.
 */
package com.talravex.app.feature.profilesettings;

import androidx.lifecycle.SavedStateHandle;

import com.talravex.app.feature.account.data.AccountRepository;
import com.talravex.app.feature.profiles.data.ProfileRepository;
import com.talravex.app.feature.team.data.ManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileSettingsViewModel_Factory implements Factory<ProfileSettingsViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ManagerRepository> managerRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * The SavedStateHandle comes through a provider like the other dependencies, so each view model
   * receives whatever handle that provider returns at the time get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so factories come only from create.
   */
  private ProfileSettingsViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ManagerRepository> managerRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.managerRepositoryProvider = managerRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProfileSettingsViewModel get() {
    // Builds a new view model per call, and each provider is asked once, in constructor order.
    return newInstance(profileRepositoryProvider.get(), managerRepositoryProvider.get(), accountRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProfileSettingsViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ManagerRepository> managerRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProfileSettingsViewModel_Factory(profileRepositoryProvider, managerRepositoryProvider, accountRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static route for callers that already hold the four values, including a SavedStateHandle they
   * supply themselves.
   */
  public static ProfileSettingsViewModel newInstance(ProfileRepository profileRepository,
      ManagerRepository managerRepository, AccountRepository accountRepository,
      SavedStateHandle savedStateHandle) {
    return new ProfileSettingsViewModel(profileRepository, managerRepository, accountRepository, savedStateHandle);
  }
}
