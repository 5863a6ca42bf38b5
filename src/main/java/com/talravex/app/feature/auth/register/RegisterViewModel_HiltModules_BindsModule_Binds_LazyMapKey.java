package com.talravex.app.feature.auth.register;

public final class RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The field stays unassigned; its type links this holder to RegisterViewModel.
   */
  static RegisterViewModel keepFieldType;

  /** Map key naming the ViewModel class bound by the lazy class key. */
  public static String lazyClassKeyName = "com.talravex.app.feature.auth.register.RegisterViewModel";
}
