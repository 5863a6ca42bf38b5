/*
 * Makes TeamViewModel available to Hilt's view-model lookup. BindsModule, installed in
 * ViewModelComponent, binds the concrete view model into a class-keyed map of ViewModel.
 * KeyModule, installed in ActivityRetainedComponent, adds the same class key to the key set with a
 * true value.
 */
package com.talravex.app.feature.team.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeamViewModel_HiltModules {
  private TeamViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TeamViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TeamViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TeamViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
