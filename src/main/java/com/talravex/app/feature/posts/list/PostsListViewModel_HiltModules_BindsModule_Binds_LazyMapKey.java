/*
 * Holds the string key for the binds-module map entry, which is the view model's full class name,
 * and a field typed to that class.
 */
package com.talravex.app.feature.posts.list;

@SuppressWarnings({
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PostsListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PostsListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.posts.list.PostsListViewModel";
}
