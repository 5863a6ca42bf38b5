package com.talravex.app.feature.auth.login;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Only the declared type counts; the field stays unassigned here.
   */
  static LoginViewModel keepFieldType;

  /** Map key naming the ViewModel class bound by the lazy class key. */
  public static String lazyClassKeyName = "com.talravex.app.feature.auth.login.LoginViewModel";
}
