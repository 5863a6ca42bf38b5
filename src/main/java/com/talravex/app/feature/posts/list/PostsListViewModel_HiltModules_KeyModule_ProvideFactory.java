/*
 * Exposes the key-set entry for PostsListViewModel as a Boolean factory. Both get and provide
 * delegate to KeyModule.provide, which always returns true.
 */
package com.talravex.app.feature.posts.list;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PostsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PostsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PostsListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The factory holds no state, so one shared instance serves every caller. The holder class
     * initializes it on the first call to create.
     */
    static final PostsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
