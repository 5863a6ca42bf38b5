/*
 * Holds the HashtagGroupDetailViewModel class name for the BindsModule lazy map key, beside a
 * field typed to that class.
 */
package com.talravex.app.feature.hashtags.detail;

public final class HashtagGroupDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HashtagGroupDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.hashtags.detail.HashtagGroupDetailViewModel";
}
