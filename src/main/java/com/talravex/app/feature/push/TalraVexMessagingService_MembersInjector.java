/*
 * Supplies a TalraVexMessagingService that was constructed elsewhere with two notification
 * repositories, a settings store and a profile repository. create captures four providers.
 * injectMembers resolves each provider in a fixed order and hands the value to a matching static
 * inject method that writes one field. The static methods can also be called on their own to set a
 * single field.
 */
package com.talravex.app.feature.push;

import com.talravex.app.core.datastore.SettingsDataStore;
import com.talravex.app.feature.notifications.data.NotificationCenterRepository;
import com.talravex.app.feature.profiles.data.ProfileRepository;
import com.talravex.app.feature.push.data.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills four fields of an TalraVexMessagingService that already exists. Fields are assigned
 * directly, so the service must keep them non-private and non-final.
 */
public final class TalraVexMessagingService_MembersInjector implements MembersInjector<TalraVexMessagingService> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<NotificationCenterRepository> notificationCenterRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private TalraVexMessagingService_MembersInjector(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NotificationCenterRepository> notificationCenterRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.notificationCenterRepositoryProvider = notificationCenterRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Resolves every provider anew on each call, so injecting the same service twice overwrites all
   * four fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(TalraVexMessagingService instance) {
    // The order is notification repository, notification center repository, settings store, then
    // profile repository. If a provider throws, the fields after it are not set and keep their
    // previous values.
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
    injectNotificationCenterRepository(instance, notificationCenterRepositoryProvider.get());
    injectSettingsDataStore(instance, settingsDataStoreProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Returns the injector typed only as MembersInjector, so callers see just injectMembers.
   */
  public static MembersInjector<TalraVexMessagingService> create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NotificationCenterRepository> notificationCenterRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new TalraVexMessagingService_MembersInjector(notificationRepositoryProvider, notificationCenterRepositoryProvider, settingsDataStoreProvider, profileRepositoryProvider);
  }

  /**
   * Plain assignment with no null check, so a null repository is stored as given.
   */
  public static void injectNotificationRepository(TalraVexMessagingService instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  /**
   * Same direct assignment for the notification center repository field.
   */
  public static void injectNotificationCenterRepository(TalraVexMessagingService instance,
      NotificationCenterRepository notificationCenterRepository) {
    instance.notificationCenterRepository = notificationCenterRepository;
  }

  /**
   * Same direct assignment for the settings store field.
   */
  public static void injectSettingsDataStore(TalraVexMessagingService instance,
      SettingsDataStore settingsDataStore) {
    instance.settingsDataStore = settingsDataStore;
  }

  /**
   * Same direct assignment for the profile repository field.
   */
  public static void injectProfileRepository(TalraVexMessagingService instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
