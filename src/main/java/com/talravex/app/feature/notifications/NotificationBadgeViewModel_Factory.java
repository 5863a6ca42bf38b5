/*
 * Creates NotificationBadgeViewModel instances for Dagger. create stores the
 * NotificationCenterRepository provider, and every get call fetches a repository from it and
 * passes it to newInstance, which runs the constructor.
 */
package com.talravex.app.feature.notifications;

import com.talravex.app.feature.notifications.data.NotificationCenterRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationBadgeViewModel_Factory implements Factory<NotificationBadgeViewModel> {
  private final Provider<NotificationCenterRepository> repositoryProvider;

  private NotificationBadgeViewModel_Factory(
      Provider<NotificationCenterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationBadgeViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static NotificationBadgeViewModel_Factory create(
      Provider<NotificationCenterRepository> repositoryProvider) {
    return new NotificationBadgeViewModel_Factory(repositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand; get also routes through here,
   * so both paths build the model the same way.
   */
  public static NotificationBadgeViewModel newInstance(NotificationCenterRepository repository) {
    return new NotificationBadgeViewModel(repository);
  }
}
