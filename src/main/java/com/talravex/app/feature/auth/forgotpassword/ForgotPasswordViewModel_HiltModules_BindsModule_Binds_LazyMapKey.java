package com.talravex.app.feature.auth.forgotpassword;

public final class ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Only the declared type matters; the field is never assigned here.
   */
  static ForgotPasswordViewModel keepFieldType;

  /** Map key naming the ViewModel class bound by the lazy class key. */
  public static String lazyClassKeyName = "com.talravex.app.feature.auth.forgotpassword.ForgotPasswordViewModel";
}
