/*
 * Exposes KeyModule's flag as a Factory of Boolean. create returns one shared instance from a
 * lazily loaded holder class. Both get and the static provide delegate to KeyModule.provide, so
 * the value is always true.
 */
package com.talravex.app.feature.support;

import dagger.internal.Factory;

public final class SupportChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SupportChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SupportChatViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SupportChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
