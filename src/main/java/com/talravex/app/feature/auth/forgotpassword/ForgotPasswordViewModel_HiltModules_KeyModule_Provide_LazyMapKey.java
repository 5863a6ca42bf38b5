package com.talravex.app.feature.auth.forgotpassword;

public final class ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field's type links the key name below to the ViewModel class.
   */
  static ForgotPasswordViewModel keepFieldType;

  /** Map key naming the ViewModel class bound by the lazy class key. */
  public static String lazyClassKeyName = "com.talravex.app.feature.auth.forgotpassword.ForgotPasswordViewModel";
}
