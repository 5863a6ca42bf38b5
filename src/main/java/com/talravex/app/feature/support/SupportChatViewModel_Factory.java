/*
 * Builds SupportChatViewModel from a single SupportChatUrlBuilder provider. create stores the
 * provider, and get resolves it and passes the builder to newInstance, which calls the view model
 * constructor.
 */
package com.talravex.app.feature.support;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SupportChatViewModel_Factory implements Factory<SupportChatViewModel> {
  private final Provider<SupportChatUrlBuilder> urlBuilderProvider;

  private SupportChatViewModel_Factory(Provider<SupportChatUrlBuilder> urlBuilderProvider) {
    this.urlBuilderProvider = urlBuilderProvider;
  }

  @Override
  public SupportChatViewModel get() {
    // Each call resolves the provider again and returns a new view model.
    return newInstance(urlBuilderProvider.get());
  }

  public static SupportChatViewModel_Factory create(
      Provider<SupportChatUrlBuilder> urlBuilderProvider) {
    return new SupportChatViewModel_Factory(urlBuilderProvider);
  }

  public static SupportChatViewModel newInstance(SupportChatUrlBuilder urlBuilder) {
    return new SupportChatViewModel(urlBuilder);
  }
}
