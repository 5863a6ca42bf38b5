/*
 * Exposes KeyModule's marker binding as a Factory. Both get() and provide() delegate to
 * KeyModule.provide() and therefore return true.
 */
package com.talravex.app.feature.planner.settings;

import dagger.internal.Factory;

public final class PlannerSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlannerSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlannerSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays creating the one shared factory until create() first reads it, and
     * every later create() returns that same object.
     */
    static final PlannerSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlannerSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
