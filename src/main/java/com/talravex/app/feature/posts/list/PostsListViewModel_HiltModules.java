/*
 * Registers PostsListViewModel for Hilt's view-model lookup using two class-keyed map entries. The
 * key module, in the activity-retained scope, adds the class to the key set. The binds module, in
 * the view-model scope, maps the same key to the injected instance typed as ViewModel.
 */
package com.talravex.app.feature.posts.list;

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
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PostsListViewModel_HiltModules {
  private PostsListViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PostsListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters here; the value true is a placeholder that carries no
      // information.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PostsListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PostsListViewModel vm);
  }
}
