package com.talravex.app.feature.account.sessions;

/**
 * Holds the class name used as the lazy map key for the view model key provider.
 */
@SuppressWarnings("unchecked")
public final class SessionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the keyed view model's fully qualified class name, or lookup misses.
   */
  public static String lazyClassKeyName = "com.talravex.app.feature.account.sessions.SessionsViewModel";

  static SessionsViewModel keepFieldType;
}
