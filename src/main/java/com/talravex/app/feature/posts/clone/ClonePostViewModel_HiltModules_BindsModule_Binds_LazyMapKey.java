/*
 * Holds the class name string that keys the ViewModel map binding by name.
 */
package com.talravex.app.feature.posts.clone;

public final class ClonePostViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.talravex.app.feature.posts.clone.ClonePostViewModel";

  static ClonePostViewModel keepFieldType;
}
