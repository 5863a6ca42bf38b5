/*
 * Holds, as a string, the class name keying SessionViewModel's ViewModel binding.
 */
package com.talravex.app.core.navigation;

public final class SessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.talravex.app.core.navigation.SessionViewModel";

  static SessionViewModel keepFieldType;
}
