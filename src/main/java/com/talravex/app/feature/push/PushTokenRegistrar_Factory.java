/*
 * Builds PushTokenRegistrar objects from a NotificationRepository provider and a SettingsDataStore
 * provider. create only stores the providers, so nothing is resolved until get runs. get resolves
 * both, the repository first, and passes them to newInstance. newInstance is the one place that
 * calls the registrar constructor, and it can be used directly when both dependencies are already
 * available.
 */
package com.talravex.app.feature.push;

import com.talravex.app.core.datastore.SettingsDataStore;
import com.talravex.app.feature.push.data.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushTokenRegistrar_Factory implements Factory<PushTokenRegistrar> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private PushTokenRegistrar_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public PushTokenRegistrar get() {
    // No instance is kept here, so every get call builds a new registrar.
    return newInstance(notificationRepositoryProvider.get(), settingsDataStoreProvider.get());
  }

  public static PushTokenRegistrar_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new PushTokenRegistrar_Factory(notificationRepositoryProvider, settingsDataStoreProvider);
  }

  public static PushTokenRegistrar newInstance(NotificationRepository notificationRepository,
      SettingsDataStore settingsDataStore) {
    return new PushTokenRegistrar(notificationRepository, settingsDataStore);
  }
}
