/*
 * Supplies the key-set marker value from KeyModule.provide through the Factory interface, with
 * create always returning the same shared instance.
 */
package com.talravex.app.feature.approval;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApprovalSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApprovalSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApprovalSettingsViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is initialized only on first use of create, so the single instance is built
  // lazily and thread-safely through Java class initialization.
  private static final class InstanceHolder {
    static final ApprovalSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApprovalSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
