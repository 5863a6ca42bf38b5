/*
 * Records the ViewModel's fully qualified name as KeyModule's lazy class key string, matching the
 * BindsModule key.
 */
package com.talravex.app.feature.payment;

public final class PaymentAccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PaymentAccessViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.payment.PaymentAccessViewModel";
}
