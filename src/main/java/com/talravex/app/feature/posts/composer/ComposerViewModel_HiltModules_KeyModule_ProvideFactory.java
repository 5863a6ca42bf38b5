/*
 * Exposes KeyModule's constant true as a Dagger factory. The create method returns one shared
 * instance, and both get and provide delegate to KeyModule.provide.
 */
package com.talravex.app.feature.posts.composer;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ComposerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ComposerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ComposerViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes this holder on the first call to create, so the single instance is built
  // lazily and only once.
  private static final class InstanceHolder {
    static final ComposerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComposerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
