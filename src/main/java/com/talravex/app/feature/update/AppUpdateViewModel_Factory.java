/*
 * Builds AppUpdateViewModel around a single AppUpdateCoordinator: create wraps a coordinator
 * provider, and get fetches a coordinator from it on each call and passes it to newInstance, which
 * runs the constructor.
 */
package com.talravex.app.feature.update;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppUpdateViewModel_Factory implements Factory<AppUpdateViewModel> {
  private final Provider<AppUpdateCoordinator> coordinatorProvider;

  private AppUpdateViewModel_Factory(Provider<AppUpdateCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public AppUpdateViewModel get() {
    // Whether view models share one coordinator depends on the provider given to create.
    return newInstance(coordinatorProvider.get());
  }

  public static AppUpdateViewModel_Factory create(
      Provider<AppUpdateCoordinator> coordinatorProvider) {
    return new AppUpdateViewModel_Factory(coordinatorProvider);
  }

  public static AppUpdateViewModel newInstance(AppUpdateCoordinator coordinator) {
    return new AppUpdateViewModel(coordinator);
  }
}
