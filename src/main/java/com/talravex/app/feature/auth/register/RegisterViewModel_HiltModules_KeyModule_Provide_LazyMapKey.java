package com.talravex.app.feature.auth.register;

public final class RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Only the field's declared type matters; nothing assigns it here.
   */
  static RegisterViewModel keepFieldType;

  /** Map key naming the ViewModel class bound by the lazy class key. */
  public static String lazyClassKeyName = "com.talravex.app.feature.auth.register.RegisterViewModel";
}
