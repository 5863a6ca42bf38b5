package com.talravex.app.feature.planner.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Groups the two map contributions for PlannerSettingsViewModel and is never instantiated.
 */
public final class PlannerSettingsViewModel_HiltModules {
  private PlannerSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PlannerSettingsViewModel.class)
    public abstract ViewModel binds(PlannerSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns only a marker; true records that the class key exists.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PlannerSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
