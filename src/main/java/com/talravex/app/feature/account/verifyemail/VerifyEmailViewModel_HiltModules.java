package com.talravex.app.feature.account.verifyemail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VerifyEmailViewModel_HiltModules {
  private VerifyEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VerifyEmailViewModel.class)
    public abstract ViewModel binds(VerifyEmailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Uses the same class key in a boolean map; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(VerifyEmailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
