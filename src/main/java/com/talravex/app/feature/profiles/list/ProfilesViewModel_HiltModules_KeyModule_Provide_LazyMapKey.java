/*
 * Names ProfilesViewModel's class as the key-set map key, and keepFieldType keeps the type
 * referenced.
 */
package com.talravex.app.feature.profiles.list;

public final class ProfilesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.talravex.app.feature.profiles.list.ProfilesViewModel";

  static ProfilesViewModel keepFieldType;
}
