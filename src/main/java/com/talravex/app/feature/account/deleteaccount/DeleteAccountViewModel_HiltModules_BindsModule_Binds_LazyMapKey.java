package com.talravex.app.feature.account.deleteaccount;

public final class DeleteAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "com.talravex.app.feature.account.deleteaccount.DeleteAccountViewModel";

  /**
   * The key string above must equal this class's full name exactly.
   */
  static DeleteAccountViewModel keepFieldType;
}
