/*
 * Registers ApprovalSettingsViewModel with Hilt's view model lookup in two halves. BindsModule, in
 * the view model component, maps the class key to the injected instance. KeyModule, in the
 * activity-retained component, adds the same key to Hilt's set of known view model classes.
 */
package com.talravex.app.feature.approval;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApprovalSettingsViewModel_HiltModules {
  private ApprovalSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ApprovalSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ApprovalSettingsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ApprovalSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean only serves as a marker entry; the class key it is stored under carries the
      // information.
      return true;
    }
  }
}
