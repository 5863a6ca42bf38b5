package com.talravex.app.feature.push;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PushNavigationViewModel_HiltModules {
  private PushNavigationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true carries no data; only the class key marks the view model as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PushNavigationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PushNavigationViewModel.class)
    public abstract ViewModel binds(PushNavigationViewModel vm);
  }
}
