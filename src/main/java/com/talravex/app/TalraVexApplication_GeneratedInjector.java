/*
 * SingletonC implements this interface to inject the application instance's fields.
 */
package com.talravex.app;

public interface TalraVexApplication_GeneratedInjector {

  void injectTalraVexApplication(TalraVexApplication TalraVexApplication);
}
