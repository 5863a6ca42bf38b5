/*
 * Supplies PushNavigationEvents, which needs no dependencies. create returns one shared factory
 * from a holder class loaded on first use, while get makes a new PushNavigationEvents on every
 * call.
 */
package com.talravex.app.feature.push;

import dagger.internal.Factory;

public final class PushNavigationEvents_Factory implements Factory<PushNavigationEvents> {
  @Override
  public PushNavigationEvents get() {
    return newInstance();
  }

  public static PushNavigationEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushNavigationEvents newInstance() {
    return new PushNavigationEvents();
  }

  private static final class InstanceHolder {
    static final PushNavigationEvents_Factory INSTANCE = new PushNavigationEvents_Factory();
  }
}
