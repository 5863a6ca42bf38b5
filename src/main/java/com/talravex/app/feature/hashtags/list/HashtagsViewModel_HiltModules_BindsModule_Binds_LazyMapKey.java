package com.talravex.app.feature.hashtags.list;

/**
 * A generated class to be used as a {@link dagger.multibindings.LazyClassKey} when binding this
 * ViewModel. This is not intended to be referenced or subclassed by apps.
 */
public final class HashtagsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The key is kept as a class name string rather than a Class, and must equal HashtagsViewModel's
   * fully qualified name.
   */
  public static String lazyClassKeyName = "com.talravex.app.feature.hashtags.list.HashtagsViewModel";;

  /**
   * Used to associate HashtagsViewModel with LazyClassKey. This is not intended to be referenced or subclassed by apps.
   */
  static HashtagsViewModel keepFieldType;
}
