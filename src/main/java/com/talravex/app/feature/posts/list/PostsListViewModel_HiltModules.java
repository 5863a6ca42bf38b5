package com.talravex.app.feature.posts.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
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

  // Adds PostsListViewModel's class key with the constant value true.
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PostsListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the same class key to the view model instance. The key must stay identical to
     * KeyModule's.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PostsListViewModel.class)
    public abstract ViewModel binds(PostsListViewModel vm);
  }
}
