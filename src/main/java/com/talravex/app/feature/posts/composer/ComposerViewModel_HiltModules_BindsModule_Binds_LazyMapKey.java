/*
 * Holds the class name string that keys the ComposerViewModel entry in the ViewModel map.
 */
package com.talravex.app.feature.posts.composer;

public final class ComposerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.talravex.app.feature.posts.composer.ComposerViewModel";

  static ComposerViewModel keepFieldType;
}
