/*
 * Creates NotificationCenterViewModel instances for Dagger from two providers, one for
 * NotificationCenterRepository and one for PushNavigationEvents. create captures the providers,
 * and get asks each for a value on every call and passes both to newInstance. newInstance calls
 * the constructor, so get and direct callers of newInstance build the model the same way.
 */
package com.talravex.app.feature.notifications;

import com.talravex.app.feature.notifications.data.NotificationCenterRepository;
import com.talravex.app.feature.push.PushNavigationEvents;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationCenterViewModel_Factory implements Factory<NotificationCenterViewModel> {
  private final Provider<NotificationCenterRepository> repositoryProvider;

  private final Provider<PushNavigationEvents> pushNavigationEventsProvider;

  private NotificationCenterViewModel_Factory(Provider<NotificationCenterRepository> repositoryProvider,
      Provider<PushNavigationEvents> pushNavigationEventsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.pushNavigationEventsProvider = pushNavigationEventsProvider;
  }

  @Override
  public NotificationCenterViewModel get() {
    // Java evaluates arguments left to right, so the repository is obtained before the navigation
    // events object each time.
    return newInstance(repositoryProvider.get(), pushNavigationEventsProvider.get());
  }

  public static NotificationCenterViewModel_Factory create(
      Provider<NotificationCenterRepository> repositoryProvider,
      Provider<PushNavigationEvents> pushNavigationEventsProvider) {
    return new NotificationCenterViewModel_Factory(repositoryProvider, pushNavigationEventsProvider);
  }

  public static NotificationCenterViewModel newInstance(NotificationCenterRepository repository,
      PushNavigationEvents pushNavigationEvents) {
    return new NotificationCenterViewModel(repository, pushNavigationEvents);
  }
}
