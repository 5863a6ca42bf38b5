/*
 * AppUpdateViewModel's class key as a string, with a field of that type.
 */
package com.talravex.app.feature.update;

public final class AppUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppUpdateViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.update.AppUpdateViewModel";
}
