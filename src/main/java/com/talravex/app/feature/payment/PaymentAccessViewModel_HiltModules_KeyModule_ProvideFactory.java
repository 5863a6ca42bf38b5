/*
 * Exposes KeyModule's marker binding as a Factory. Both get() and provide() delegate to
 * KeyModule.provide(), so they return true.
 */
package com.talravex.app.feature.payment;

import dagger.internal.Factory;

public final class PaymentAccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaymentAccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentAccessViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the single shared factory until create() first reads it.
     */
    static final PaymentAccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentAccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
