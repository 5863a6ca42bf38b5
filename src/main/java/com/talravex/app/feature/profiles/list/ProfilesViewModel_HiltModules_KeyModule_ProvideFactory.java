/*
 * Exposes KeyModule.provide as a shared factory with no inputs, and get boxes the constant true it
 * returns for the key-set map.
 */
package com.talravex.app.feature.profiles.list;

import dagger.internal.Factory;

public final class ProfilesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfilesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfilesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created once, on the first create call, through JVM class initialization.
   */
  private static final class InstanceHolder {
    static final ProfilesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfilesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
