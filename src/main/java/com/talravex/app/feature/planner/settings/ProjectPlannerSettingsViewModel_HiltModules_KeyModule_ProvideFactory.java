/*
 * Exposes KeyModule's marker binding as a Factory. Both get() and provide() delegate to
 * KeyModule.provide() and so return true.
 */
package com.talravex.app.feature.planner.settings;

import dagger.internal.Factory;

public final class ProjectPlannerSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProjectPlannerSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProjectPlannerSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the one shared factory until create() first reads it, so
     * every create() call returns this same object.
     */
    static final ProjectPlannerSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProjectPlannerSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
