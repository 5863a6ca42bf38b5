/*
 * Builds PushNavigationViewModel from a PushNavigationEvents provider and a ProfileRepository
 * provider. create stores both providers without resolving them. get resolves one value from each,
 * events first, and hands them to newInstance. newInstance is the single place that calls the view
 * model constructor, and it can also be called directly with values already at hand.
 */
package com.talravex.app.feature.push;

import com.talravex.app.feature.profiles.data.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushNavigationViewModel_Factory implements Factory<PushNavigationViewModel> {
  private final Provider<PushNavigationEvents> pushNavigationEventsProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private PushNavigationViewModel_Factory(
      Provider<PushNavigationEvents> pushNavigationEventsProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.pushNavigationEventsProvider = pushNavigationEventsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public PushNavigationViewModel get() {
    // Both providers are asked again on every call, so separate view models share a dependency
    // only if that provider is scoped to return the same object.
    return newInstance(pushNavigationEventsProvider.get(), profileRepositoryProvider.get());
  }

  public static PushNavigationViewModel_Factory create(
      Provider<PushNavigationEvents> pushNavigationEventsProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new PushNavigationViewModel_Factory(pushNavigationEventsProvider, profileRepositoryProvider);
  }

  public static PushNavigationViewModel newInstance(PushNavigationEvents pushNavigationEvents,
      ProfileRepository profileRepository) {
    return new PushNavigationViewModel(pushNavigationEvents, profileRepository);
  }
}
