/*
 * Supplies DevSettingsViewModel instances to Dagger. get() reads the environment data store
 * provider and then the update coordinator provider, and hands both values to newInstance. The
 * private constructor leaves create() as the only way to build the factory. newInstance builds a
 * view model from values already in hand.
 */
package com.talravex.app.feature.devsettings;

import com.talravex.app.core.datastore.EnvironmentDataStore;
import com.talravex.app.feature.update.AppUpdateCoordinator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DevSettingsViewModel_Factory implements Factory<DevSettingsViewModel> {
  private final Provider<EnvironmentDataStore> environmentDataStoreProvider;

  private final Provider<AppUpdateCoordinator> appUpdateCoordinatorProvider;

  private DevSettingsViewModel_Factory(
      Provider<EnvironmentDataStore> environmentDataStoreProvider,
      Provider<AppUpdateCoordinator> appUpdateCoordinatorProvider) {
    this.environmentDataStoreProvider = environmentDataStoreProvider;
    this.appUpdateCoordinatorProvider = appUpdateCoordinatorProvider;
  }

  @Override
  public DevSettingsViewModel get() {
    // Both providers are read on every call, so whether the store or coordinator is shared depends
    // on how each provider is scoped.
    return newInstance(environmentDataStoreProvider.get(), appUpdateCoordinatorProvider.get());
  }

  public static DevSettingsViewModel_Factory create(
      Provider<EnvironmentDataStore> environmentDataStoreProvider,
      Provider<AppUpdateCoordinator> appUpdateCoordinatorProvider) {
    return new DevSettingsViewModel_Factory(environmentDataStoreProvider, appUpdateCoordinatorProvider);
  }

  public static DevSettingsViewModel newInstance(EnvironmentDataStore environmentDataStore,
      AppUpdateCoordinator appUpdateCoordinator) {
    return new DevSettingsViewModel(environmentDataStore, appUpdateCoordinator);
  }
}
