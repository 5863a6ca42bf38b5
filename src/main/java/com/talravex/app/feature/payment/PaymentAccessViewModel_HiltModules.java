/*
 * Registers PaymentAccessViewModel with Hilt's ViewModel support through two modules that must use
 * the same class key. BindsModule, installed in the ViewModel component, adds the injected
 * instance to the class-keyed ViewModel map. KeyModule, installed in the activity-retained
 * component, adds that same key to the key set Hilt checks when it decides whether it can inject a
 * ViewModel class.
 */
package com.talravex.app.feature.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentAccessViewModel_HiltModules {
  private PaymentAccessViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaymentAccessViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PaymentAccessViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PaymentAccessViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters; true is just a marker value.
      return true;
    }
  }
}
