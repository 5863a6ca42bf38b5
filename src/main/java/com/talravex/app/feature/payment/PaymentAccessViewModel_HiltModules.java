package com.talravex.app.feature.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two map contributions for PaymentAccessViewModel and is never instantiated.
 */
public final class PaymentAccessViewModel_HiltModules {
  private PaymentAccessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PaymentAccessViewModel.class)
    public abstract ViewModel binds(PaymentAccessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is only a presence marker for the class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PaymentAccessViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
