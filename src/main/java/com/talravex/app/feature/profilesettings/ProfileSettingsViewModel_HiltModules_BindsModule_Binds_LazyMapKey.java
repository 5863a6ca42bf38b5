/*
 * Names ProfileSettingsViewModel's class as the string key for the binds map entry, and
 * keepFieldType keeps the type referenced.
 */
package com.talravex.app.feature.profilesettings;

public final class ProfileSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.talravex.app.feature.profilesettings.ProfileSettingsViewModel";

  static ProfileSettingsViewModel keepFieldType;
}
