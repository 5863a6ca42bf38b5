package com.talravex.app.feature.account.changeemail;

public final class ChangeEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "com.talravex.app.feature.account.changeemail.ChangeEmailViewModel";

  /**
   * The key string above must equal this class's full name exactly.
   */
  static ChangeEmailViewModel keepFieldType;
}
