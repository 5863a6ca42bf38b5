/*
 * Registers PlannerSettingsViewModel with Hilt's ViewModel support through two modules that share
 * one class key. BindsModule, in the ViewModel component, puts the injected instance into the
 * class-keyed ViewModel map. KeyModule, in the activity-retained component, adds the same key to
 * the key set Hilt consults to tell which ViewModel classes it injects.
 */
package com.talravex.app.feature.planner.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlannerSettingsViewModel_HiltModules {
  private PlannerSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlannerSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PlannerSettingsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlannerSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The set only cares that the key is present; true is a marker value.
      return true;
    }
  }
}
