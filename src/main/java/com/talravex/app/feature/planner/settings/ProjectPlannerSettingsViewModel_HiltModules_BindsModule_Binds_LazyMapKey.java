/*
 * Records the ViewModel's fully qualified name as BindsModule's lazy class key string, which must
 * equal that class's real name.
 */
package com.talravex.app.feature.planner.settings;

public final class ProjectPlannerSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProjectPlannerSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.planner.settings.ProjectPlannerSettingsViewModel";
}
