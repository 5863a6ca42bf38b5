/*
 * Fills five fields of a MainActivity from Dagger providers. create stores one provider per
 * dependency. injectMembers then calls get on each provider in a fixed order and hands each result
 * to a static setter that assigns the field directly. The static setters can also be called on
 * their own to set one field without touching the others. Because the fields are assigned
 * directly, the five fields on MainActivity cannot be private.
 */
package com.talravex.app;

import com.talravex.app.core.datastore.SettingsDataStore;
import com.talravex.app.feature.auth.AppleSignInEvents;
import com.talravex.app.feature.profiles.connect.ProfileConnectionEvents;
import com.talravex.app.feature.push.PushNavigationEvents;
import com.talravex.app.feature.push.PushTokenRegistrar;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The provider is kept rather than resolved up front, so each injectMembers call asks it again;
   * whether that returns a new object depends on the binding's scope.
   */
  private final Provider<ProfileConnectionEvents> profileConnectionEventsProvider;

  private final Provider<AppleSignInEvents> appleSignInEventsProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<PushNavigationEvents> pushNavigationEventsProvider;

  private final Provider<PushTokenRegistrar> pushTokenRegistrarProvider;

  /**
   * The constructor is private, so create is the only way to build an instance. The providers are
   * not checked here, so a null provider only fails, with a NullPointerException, when
   * injectMembers calls get on it.
   */
  private MainActivity_MembersInjector(
      Provider<ProfileConnectionEvents> profileConnectionEventsProvider,
      Provider<AppleSignInEvents> appleSignInEventsProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<PushNavigationEvents> pushNavigationEventsProvider,
      Provider<PushTokenRegistrar> pushTokenRegistrarProvider) {
    this.profileConnectionEventsProvider = profileConnectionEventsProvider;
    this.appleSignInEventsProvider = appleSignInEventsProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.pushNavigationEventsProvider = pushNavigationEventsProvider;
    this.pushTokenRegistrarProvider = pushTokenRegistrarProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ProfileConnectionEvents> profileConnectionEventsProvider,
      Provider<AppleSignInEvents> appleSignInEventsProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<PushNavigationEvents> pushNavigationEventsProvider,
      Provider<PushTokenRegistrar> pushTokenRegistrarProvider) {
    return new MainActivity_MembersInjector(profileConnectionEventsProvider, appleSignInEventsProvider, settingsDataStoreProvider, pushNavigationEventsProvider, pushTokenRegistrarProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in this order: profile connection events, Apple sign-in events, settings
    // store, push navigation events, push token registrar. If one get throws, the fields before it
    // stay set and the ones after it stay unset.
    injectProfileConnectionEvents(instance, profileConnectionEventsProvider.get());
    injectAppleSignInEvents(instance, appleSignInEventsProvider.get());
    injectSettingsDataStore(instance, settingsDataStoreProvider.get());
    injectPushNavigationEvents(instance, pushNavigationEventsProvider.get());
    injectPushTokenRegistrar(instance, pushTokenRegistrarProvider.get());
  }

  /**
   * This is a plain field write with no check, so passing null clears the field.
   */
  public static void injectProfileConnectionEvents(MainActivity instance,
      ProfileConnectionEvents profileConnectionEvents) {
    instance.profileConnectionEvents = profileConnectionEvents;
  }

  public static void injectAppleSignInEvents(MainActivity instance, AppleSignInEvents appleSignInEvents) {
    instance.appleSignInEvents = appleSignInEvents;
  }

  public static void injectSettingsDataStore(MainActivity instance,
      SettingsDataStore settingsDataStore) {
    instance.settingsDataStore = settingsDataStore;
  }

  public static void injectPushNavigationEvents(MainActivity instance,
      PushNavigationEvents pushNavigationEvents) {
    instance.pushNavigationEvents = pushNavigationEvents;
  }

  public static void injectPushTokenRegistrar(MainActivity instance,
      PushTokenRegistrar pushTokenRegistrar) {
    instance.pushTokenRegistrar = pushTokenRegistrar;
  }
}
