/*
 * String form of TeamViewModel's class key, alongside a field of that type.
 */
package com.talravex.app.feature.team.list;

public final class TeamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TeamViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.team.list.TeamViewModel";
}
