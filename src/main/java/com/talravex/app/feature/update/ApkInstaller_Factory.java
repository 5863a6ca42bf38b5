/*
 * Builds ApkInstaller from an Android Context: create stores the Context provider, and each get
 * asks it for a Context and passes it to newInstance, which calls the constructor. Nothing is
 * cached, so every get returns a new installer.
 */
package com.talravex.app.feature.update;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApkInstaller_Factory implements Factory<ApkInstaller> {
  private final Provider<Context> contextProvider;

  private ApkInstaller_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApkInstaller get() {
    return newInstance(contextProvider.get());
  }

  public static ApkInstaller_Factory create(Provider<Context> contextProvider) {
    return new ApkInstaller_Factory(contextProvider);
  }

  public static ApkInstaller newInstance(Context context) {
    return new ApkInstaller(context);
  }
}
