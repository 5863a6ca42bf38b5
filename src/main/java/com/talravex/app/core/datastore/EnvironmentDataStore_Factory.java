/*
 * Supplies EnvironmentDataStore objects by pulling a Context from the injected provider and
 * passing it to the EnvironmentDataStore constructor.
 */
package com.talravex.app.core.datastore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnvironmentDataStore_Factory implements Factory<EnvironmentDataStore> {
  private final Provider<Context> contextProvider;

  private EnvironmentDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EnvironmentDataStore get() {
    // Each get() resolves the Context again and builds a new store from it.
    return newInstance(contextProvider.get());
  }

  public static EnvironmentDataStore_Factory create(Provider<Context> contextProvider) {
    return new EnvironmentDataStore_Factory(contextProvider);
  }

  /**
   * This static entry point bypasses the provider when a Context is already at hand.
   */
  public static EnvironmentDataStore newInstance(Context context) {
    return new EnvironmentDataStore(context);
  }
}
