/*
 * Holds the class name string that keys the key-set entry for ClonePostViewModel.
 */
package com.talravex.app.feature.posts.clone;

public final class ClonePostViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.talravex.app.feature.posts.clone.ClonePostViewModel";

  static ClonePostViewModel keepFieldType;
}
