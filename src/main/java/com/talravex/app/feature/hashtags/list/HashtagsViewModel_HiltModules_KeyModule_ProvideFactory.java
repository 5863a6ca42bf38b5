package com.talravex.app.feature.hashtags.list;

import dagger.internal.Factory;

/**
 * A generated factory that provides the map value marking the ViewModel class as a multibinding
 * key. This is not intended to be referenced or subclassed by apps.
 */
public final class HashtagsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HashtagsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller; the holder class
    // creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so the map value is defined only in KeyModule.provide, which always returns true.
    return HashtagsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HashtagsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HashtagsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
