/*
 * Holds the WelcomeViewModel class name as the BindsModule map key string, plus a field typed to
 * that class.
 */
package com.talravex.app.feature.auth.welcome;

public final class WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WelcomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.auth.welcome.WelcomeViewModel";
}
