package com.talravex.app.feature.devsettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Groups the two modules that register DevSettingsViewModel. The private constructor blocks
 * instances.
 */
public final class DevSettingsViewModel_HiltModules {
  private DevSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds DevSettingsViewModel to the ViewModel map under a lazily resolved class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DevSettingsViewModel.class)
    public abstract ViewModel binds(DevSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks that the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DevSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
