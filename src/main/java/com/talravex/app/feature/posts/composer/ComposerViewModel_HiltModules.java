/*
 * Registers ComposerViewModel with Hilt's view model lookup through two modules. One binds the
 * class into a ViewModel map, and the other marks its class key as present.
 */
package com.talravex.app.feature.posts.composer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ComposerViewModel_HiltModules {
  private ComposerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // Puts ComposerViewModel into the view model component's ViewModel map under its class key, so
    // a request for that class resolves to its injected constructor.
    @Binds
    @IntoMap
    @LazyClassKey(ComposerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ComposerViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // Adds true under the same class key to the activity-retained key set, which tells Hilt this
    // class is one it can create.
    @Provides
    @IntoMap
    @LazyClassKey(ComposerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
