/*
 * Registers HashtagGroupDetailViewModel for Hilt in two parts. BindsModule, in ViewModelComponent,
 * maps the class key to the view model as a ViewModel. KeyModule, in ActivityRetainedComponent,
 * puts the same class key into the key set with a true value.
 */
package com.talravex.app.feature.hashtags.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HashtagGroupDetailViewModel_HiltModules {
  private HashtagGroupDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HashtagGroupDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HashtagGroupDetailViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HashtagGroupDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set entry is identified by its class key, and the value returned here is always
      // true.
      return true;
    }
  }
}
