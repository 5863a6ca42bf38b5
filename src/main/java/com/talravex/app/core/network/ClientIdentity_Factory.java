/*
 * Creates ClientIdentity objects, which need no dependencies, and create() always returns the same
 * shared factory.
 */
package com.talravex.app.core.network;

import dagger.internal.Factory;

public final class ClientIdentity_Factory implements Factory<ClientIdentity> {
  @Override
  public ClientIdentity get() {
    return newInstance();
  }

  public static ClientIdentity_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientIdentity newInstance() {
    return new ClientIdentity();
  }

  /**
   * This holder class is loaded on the first create() call, and only then is the shared factory
   * built.
   */
  private static final class InstanceHolder {
    static final ClientIdentity_Factory INSTANCE = new ClientIdentity_Factory();
  }
}
