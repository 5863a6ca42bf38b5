/*
 * Builds NotificationRepository objects from three providers: a NotificationApi, a kotlinx Json
 * instance and an Android Context. create only stores the providers. get resolves all three in
 * that order and passes them to newInstance, which is the only place that calls the repository
 * constructor. newInstance can also be called directly with ready-made values.
 */
package com.talravex.app.feature.push.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private NotificationRepository_Factory(Provider<NotificationApi> notificationApiProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider) {
    this.notificationApiProvider = notificationApiProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationRepository get() {
    // Nothing is cached, so each call yields a new repository. Dependencies are shared between
    // repositories only if their providers are scoped to return the same object.
    return newInstance(notificationApiProvider.get(), jsonProvider.get(), contextProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<NotificationApi> notificationApiProvider, Provider<Json> jsonProvider,
      Provider<Context> contextProvider) {
    return new NotificationRepository_Factory(notificationApiProvider, jsonProvider, contextProvider);
  }

  public static NotificationRepository newInstance(NotificationApi notificationApi, Json json,
      Context context) {
    return new NotificationRepository(notificationApi, json, context);
  }
}
