/*
 * Registers PushNavigationViewModel with Hilt's view model lookup through two Dagger modules keyed
 * by the same class. KeyModule, installed in the activity-retained component, adds the class to
 * the key set. BindsModule, installed in the view model component, maps that class key to the
 * concrete instance typed as ViewModel.
 */
package com.talravex.app.feature.push;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PushNavigationViewModel_HiltModules {
  private PushNavigationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PushNavigationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The flag's value carries no information; only the map entry under the class key matters.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PushNavigationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PushNavigationViewModel vm);
  }
}
