/*
 * Holds the class name string that keys the key-set entry for ComposerViewModel by name.
 */
package com.talravex.app.feature.posts.composer;

public final class ComposerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.talravex.app.feature.posts.composer.ComposerViewModel";

  static ComposerViewModel keepFieldType;
}
