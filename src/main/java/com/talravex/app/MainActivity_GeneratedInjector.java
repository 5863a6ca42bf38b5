/*
 * ActivityC implements this method to fill MainActivity's fields during injection.
 */
package com.talravex.app;

public interface MainActivity_GeneratedInjector {

  void injectMainActivity(MainActivity MainActivity);
}
