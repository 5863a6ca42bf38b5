/*
 * Adapts KeyModule.provide() to the Dagger Factory interface: get() boxes the result of provide()
 * as a Boolean.
 */
package com.talravex.app.feature.hashtags.detail;

import dagger.internal.Factory;

public final class HashtagGroupDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HashtagGroupDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HashtagGroupDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A single stateless instance serves every create() call. It is built lazily when the holder
   * class is first initialised.
   */
  private static final class InstanceHolder {
    static final HashtagGroupDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HashtagGroupDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
