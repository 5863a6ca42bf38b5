/*
 * Exposes KeyModule.provide as a Factory of Boolean: get autoboxes the constant that provide
 * returns, and create hands back one shared instance kept in a nested holder class.
 */
package com.talravex.app.feature.account.deleteaccount;

import dagger.internal.Factory;

public final class DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeleteAccountViewModel_HiltModules.KeyModule.provide();
  }

  // Lazily created shared instance.
  private static final class InstanceHolder {
    /**
     * The JVM initializes classes in a thread-safe way, so concurrent create calls still all see
     * this single instance.
     */
    static final DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
