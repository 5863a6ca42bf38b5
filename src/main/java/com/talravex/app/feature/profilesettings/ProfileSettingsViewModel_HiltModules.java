/*
 * Registers ProfileSettingsViewModel for Hilt view-model lookup. BindsModule, in
 * ViewModelComponent, maps the view model's class to the instance. KeyModule, in
 * ActivityRetainedComponent, puts the same class key with the value true into a key set, so the
 * class is recognised as injectable before any ViewModelComponent is created.
 */
package com.talravex.app.feature.profilesettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileSettingsViewModel_HiltModules {
  private ProfileSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileSettingsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
