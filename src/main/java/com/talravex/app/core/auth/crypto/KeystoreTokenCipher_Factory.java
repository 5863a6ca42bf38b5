/*
 * Creates KeystoreTokenCipher objects, which take no dependencies, and create() returns one shared
 * factory instead of a new one per call.
 */
package com.talravex.app.core.auth.crypto;

import dagger.internal.Factory;

public final class KeystoreTokenCipher_Factory implements Factory<KeystoreTokenCipher> {
  @Override
  public KeystoreTokenCipher get() {
    return newInstance();
  }

  public static KeystoreTokenCipher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeystoreTokenCipher newInstance() {
    return new KeystoreTokenCipher();
  }

  /**
   * The shared factory is built only when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    static final KeystoreTokenCipher_Factory INSTANCE = new KeystoreTokenCipher_Factory();
  }
}
