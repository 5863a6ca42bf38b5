/*
 * Supplies ProfileConnectionEvents from one shared factory that takes no inputs; each get builds a
 * fresh object.
 */
package com.talravex.app.feature.profiles.connect;

import dagger.internal.Factory;

public final class ProfileConnectionEvents_Factory implements Factory<ProfileConnectionEvents> {
  @Override
  public ProfileConnectionEvents get() {
    return newInstance();
  }

  public static ProfileConnectionEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileConnectionEvents newInstance() {
    return new ProfileConnectionEvents();
  }

  /**
   * Holder idiom: INSTANCE is created once, on the first create call, under the JVM's
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    static final ProfileConnectionEvents_Factory INSTANCE = new ProfileConnectionEvents_Factory();
  }
}
