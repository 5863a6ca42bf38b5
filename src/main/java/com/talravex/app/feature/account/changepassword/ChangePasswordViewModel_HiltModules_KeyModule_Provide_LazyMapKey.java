package com.talravex.app.feature.account.changepassword;

public final class ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "com.talravex.app.feature.account.changepassword.ChangePasswordViewModel";

  /**
   * The key string above must equal this class's full name exactly.
   */
  static ChangePasswordViewModel keepFieldType;
}
