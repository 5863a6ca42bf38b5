/*
 * Declares the single hook through which the fields of an existing TalraVexMessagingService get
 * filled.
 */
package com.talravex.app.feature.push;

public interface TalraVexMessagingService_GeneratedInjector {
  void injectTalraVexMessagingService(TalraVexMessagingService talraVexMessagingService);
}
