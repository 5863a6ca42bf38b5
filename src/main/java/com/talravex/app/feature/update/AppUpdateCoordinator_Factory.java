/*
 * Builds AppUpdateCoordinator from an AppUpdateRepository and an ApkInstaller, each obtained
 * through a provider. create saves both providers, and get resolves them and calls newInstance.
 */
package com.talravex.app.feature.update;

import com.talravex.app.feature.update.data.AppUpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppUpdateCoordinator_Factory implements Factory<AppUpdateCoordinator> {
  private final Provider<AppUpdateRepository> repositoryProvider;

  private final Provider<ApkInstaller> apkInstallerProvider;

  private AppUpdateCoordinator_Factory(Provider<AppUpdateRepository> repositoryProvider,
      Provider<ApkInstaller> apkInstallerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apkInstallerProvider = apkInstallerProvider;
  }

  @Override
  public AppUpdateCoordinator get() {
    // The repository is fetched before the installer; both providers are queried on every call, so
    // a new coordinator is built each time.
    return newInstance(repositoryProvider.get(), apkInstallerProvider.get());
  }

  public static AppUpdateCoordinator_Factory create(
      Provider<AppUpdateRepository> repositoryProvider,
      Provider<ApkInstaller> apkInstallerProvider) {
    return new AppUpdateCoordinator_Factory(repositoryProvider, apkInstallerProvider);
  }

  /**
   * Callers with instances already in hand can use this directly and skip the providers.
   */
  public static AppUpdateCoordinator newInstance(AppUpdateRepository repository,
      ApkInstaller apkInstaller) {
    return new AppUpdateCoordinator(repository, apkInstaller);
  }
}
