/*
 * Records SupportChatViewModel's class name as a string key, plus a field typed to keep that class
 * referenced.
 */
package com.talravex.app.feature.support;

public final class SupportChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SupportChatViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.support.SupportChatViewModel";
}
