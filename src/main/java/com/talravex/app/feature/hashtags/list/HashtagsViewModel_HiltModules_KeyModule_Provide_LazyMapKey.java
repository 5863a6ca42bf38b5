package com.talravex.app.feature.hashtags.list;

/**
 * A generated class to be used as a {@link dagger.multibindings.LazyClassKey} when binding this
 * ViewModel. This is not intended to be referenced or subclassed by apps.
 */
public final class HashtagsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This must equal HashtagsViewModel's fully qualified name, matching the key used by the binds
   * entry.
   */
  public static String lazyClassKeyName = "com.talravex.app.feature.hashtags.list.HashtagsViewModel";;

  /**
   * Used to associate HashtagsViewModel with LazyClassKey. This is not intended to be referenced or subclassed by apps.
   */
  static HashtagsViewModel keepFieldType;
}
