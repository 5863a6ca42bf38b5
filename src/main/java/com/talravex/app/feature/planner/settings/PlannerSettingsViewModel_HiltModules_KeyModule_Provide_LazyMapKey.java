/*
 * Records the ViewModel's fully qualified name as KeyModule's lazy class key string, which must
 * match the BindsModule key exactly.
 */
package com.talravex.app.feature.planner.settings;

public final class PlannerSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PlannerSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.planner.settings.PlannerSettingsViewModel";
}
