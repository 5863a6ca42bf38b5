package com.talravex.app.feature.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated module to bind the ViewModel associated with @HiltViewModel. This is
 * not intended to be referenced or subclassed by apps.
 */
public final class NotificationBadgeViewModel_HiltModules {
  /**
   * Private constructor: this class only groups the nested binding and key modules.
   */
  private NotificationBadgeViewModel_HiltModules() {
  }

  /**
   * A generated module that provides the ViewModel instance to the multibinding map using an
   * {@link IntoMap} @Binds method. This is not intended to be referenced or subclassed by apps.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Never instantiated; only the abstract binds declaration is read.
     */
    private BindsModule() {
    }

    /**
     * Binds the ViewModel instance into the map, keyed by its class.
     *
     * @param viewModel The ViewModel instance that is created.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NotificationBadgeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NotificationBadgeViewModel viewModel);
  }

  /**
   * A generated module that puts the ViewModel class as a key into the multibinding map.
   * This is not intended to be referenced or subclassed by apps.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Private constructor because provide is static and Dagger needs no module instance.
     */
    private KeyModule() {
    }

    /**
     * Marks the ViewModel class as present in the multibinding map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NotificationBadgeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no data; the entry's presence under the NotificationBadgeViewModel key
      // marks that ViewModel as available.
      return true;
    }
  }
}
