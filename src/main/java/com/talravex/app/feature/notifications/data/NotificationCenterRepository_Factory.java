/*
 * Supplies NotificationCenterRepository objects to Dagger by keeping one Provider per constructor
 * argument and resolving them only when an instance is requested. create() wraps the four
 * providers, and get() pulls the API, DAO, Json and Context from them in constructor order. It
 * passes them to newInstance(), which calls the repository constructor; newInstance() can also be
 * called directly with ready-made arguments.
 */
package com.talravex.app.feature.notifications.data;

import android.content.Context;

import com.talravex.app.feature.notifications.data.local.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class NotificationCenterRepository_Factory implements Factory<NotificationCenterRepository> {
  private final Provider<NotificationCenterApi> apiProvider;

  private final Provider<NotificationDao> daoProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private NotificationCenterRepository_Factory(Provider<NotificationCenterApi> apiProvider,
      Provider<NotificationDao> daoProvider, Provider<Json> jsonProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationCenterRepository get() {
    // Nothing is cached here: each call asks every provider again and builds a new repository, so
    // any sharing depends on what the providers themselves return.
    return newInstance(apiProvider.get(), daoProvider.get(), jsonProvider.get(), contextProvider.get());
  }

  public static NotificationCenterRepository_Factory create(
      Provider<NotificationCenterApi> apiProvider, Provider<NotificationDao> daoProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    return new NotificationCenterRepository_Factory(apiProvider, daoProvider, jsonProvider, contextProvider);
  }

  public static NotificationCenterRepository newInstance(NotificationCenterApi api,
      NotificationDao dao, Json json, Context context) {
    return new NotificationCenterRepository(api, dao, json, context);
  }
}
