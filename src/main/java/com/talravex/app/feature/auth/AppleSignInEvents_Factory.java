/*
 * Supplies AppleSignInEvents objects that need no dependencies; each get() call builds a fresh
 * instance, while the factory itself is one lazily created shared object.
 */
package com.talravex.app.feature.auth;

import dagger.internal.Factory;

public final class AppleSignInEvents_Factory implements Factory<AppleSignInEvents> {
  @Override
  public AppleSignInEvents get() {
    return newInstance();
  }

  public static AppleSignInEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppleSignInEvents newInstance() {
    return new AppleSignInEvents();
  }

  private static final class InstanceHolder {
    static final AppleSignInEvents_Factory INSTANCE = new AppleSignInEvents_Factory();
  }
}
