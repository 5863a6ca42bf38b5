package com.talravex.app.feature.account.settings;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
@SuppressWarnings("unchecked")
public final class AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the keyed view model's fully qualified class name, or lookup misses.
   */
  public static String lazyClassKeyName = "com.talravex.app.feature.account.settings.AccountViewModel";

  static AccountViewModel keepFieldType;
}
