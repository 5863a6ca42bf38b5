/*
 * Registers ProjectPlannerSettingsViewModel with Hilt's ViewModel support through two modules
 * keyed by the same class. BindsModule, in the ViewModel component, adds the injected instance to
 * the class-keyed ViewModel map. KeyModule, in the activity-retained component, adds that key to
 * the set Hilt checks before treating a ViewModel class as injectable.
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

public final class ProjectPlannerSettingsViewModel_HiltModules {
  private ProjectPlannerSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProjectPlannerSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProjectPlannerSettingsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProjectPlannerSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key counts; the returned true carries no other meaning.
      return true;
    }
  }
}
