package com.talravex.app.feature.auth.login;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The field is never assigned; its type ties this holder to LoginViewModel.
   */
  static LoginViewModel keepFieldType;

  /** Map key naming the ViewModel class bound by the lazy class key. */
  public static String lazyClassKeyName = "com.talravex.app.feature.auth.login.LoginViewModel";
}
