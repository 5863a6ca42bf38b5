/*
 * Records PushNavigationViewModel's class name as a string key, plus a field typed to keep that
 * class referenced.
 */
package com.talravex.app.feature.push;

public final class PushNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PushNavigationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.push.PushNavigationViewModel";
}
