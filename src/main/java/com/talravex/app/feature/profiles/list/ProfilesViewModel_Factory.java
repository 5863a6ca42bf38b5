/*
 * Builds ProfilesViewModel objects from seven dependencies: the profile, project, profile-group
 * and account repositories, the settings data store, the connect-profile launcher and the
 * connection events. create stores one provider per dependency without calling any of them. get
 * asks each provider once and passes the values to newInstance, which calls the view model
 * constructor with them in the same positional order. Adding or removing a dependency means
 * changing the field list, the private constructor, create, get and newInstance together.
 */
package com.talravex.app.feature.profiles.list;

import com.talravex.app.core.datastore.SettingsDataStore;
import com.talravex.app.feature.account.data.AccountRepository;
import com.talravex.app.feature.profilegroups.data.ProfileGroupRepository;
import com.talravex.app.feature.profiles.connect.ConnectProfileLauncher;
import com.talravex.app.feature.profiles.connect.ProfileConnectionEvents;
import com.talravex.app.feature.profiles.data.ProfileRepository;
import com.talravex.app.feature.projects.data.ProjectRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfilesViewModel_Factory implements Factory<ProfilesViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProfileGroupRepository> profileGroupRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<ConnectProfileLauncher> connectProfileLauncherProvider;

  private final Provider<ProfileConnectionEvents> profileConnectionEventsProvider;

  /**
   * Private, so factories come only from create, and the seven providers stay unresolved until get
   * runs.
   */
  private ProfilesViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProfileGroupRepository> profileGroupRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<ConnectProfileLauncher> connectProfileLauncherProvider,
      Provider<ProfileConnectionEvents> profileConnectionEventsProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.profileGroupRepositoryProvider = profileGroupRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.connectProfileLauncherProvider = connectProfileLauncherProvider;
    this.profileConnectionEventsProvider = profileConnectionEventsProvider;
  }

  @Override
  public ProfilesViewModel get() {
    // Each call builds a new view model and asks every provider exactly once, left to right in
    // constructor order. If any provider throws, the exception propagates and no view model is
    // produced.
    return newInstance(profileRepositoryProvider.get(), projectRepositoryProvider.get(), profileGroupRepositoryProvider.get(), accountRepositoryProvider.get(), settingsDataStoreProvider.get(), connectProfileLauncherProvider.get(), profileConnectionEventsProvider.get());
  }

  public static ProfilesViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProfileGroupRepository> profileGroupRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<ConnectProfileLauncher> connectProfileLauncherProvider,
      Provider<ProfileConnectionEvents> profileConnectionEventsProvider) {
    // Only wraps the providers and creates no dependency, so building the factory does not touch
    // any repository, the data store, the launcher or the events object.
    return new ProfilesViewModel_Factory(profileRepositoryProvider, projectRepositoryProvider, profileGroupRepositoryProvider, accountRepositoryProvider, settingsDataStoreProvider, connectProfileLauncherProvider, profileConnectionEventsProvider);
  }

  /**
   * Lets callers that already hold all seven objects build a view model directly, bypassing the
   * providers.
   */
  public static ProfilesViewModel newInstance(ProfileRepository profileRepository,
      ProjectRepository projectRepository, ProfileGroupRepository profileGroupRepository,
      AccountRepository accountRepository, SettingsDataStore settingsDataStore,
      ConnectProfileLauncher connectProfileLauncher,
      ProfileConnectionEvents profileConnectionEvents) {
    return new ProfilesViewModel(profileRepository, projectRepository, profileGroupRepository, accountRepository, settingsDataStore, connectProfileLauncher, profileConnectionEvents);
  }
}
