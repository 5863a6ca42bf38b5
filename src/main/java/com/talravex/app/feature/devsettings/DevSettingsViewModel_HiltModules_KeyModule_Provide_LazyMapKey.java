/*
 * Holds the DevSettingsViewModel class name used as the KeyModule lazy map key string, plus a
 * typed field.
 */
package com.talravex.app.feature.devsettings;

public final class DevSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DevSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.devsettings.DevSettingsViewModel";
}
