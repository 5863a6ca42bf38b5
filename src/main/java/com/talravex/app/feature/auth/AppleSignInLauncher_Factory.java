/*
 * Builds an AppleSignInLauncher from a WebBaseUrlProvider that is pulled from the injected
 * provider when get() runs, so each call yields a new launcher.
 */
package com.talravex.app.feature.auth;

import com.talravex.app.core.network.WebBaseUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppleSignInLauncher_Factory implements Factory<AppleSignInLauncher> {
  private final Provider<WebBaseUrlProvider> webBaseUrlProvider;

  private AppleSignInLauncher_Factory(Provider<WebBaseUrlProvider> webBaseUrlProvider) {
    this.webBaseUrlProvider = webBaseUrlProvider;
  }

  @Override
  public AppleSignInLauncher get() {
    // The provider is asked again on every call, so whether the same WebBaseUrlProvider comes back
    // depends on how that binding is scoped.
    return newInstance(webBaseUrlProvider.get());
  }

  public static AppleSignInLauncher_Factory create(
      Provider<WebBaseUrlProvider> webBaseUrlProvider) {
    return new AppleSignInLauncher_Factory(webBaseUrlProvider);
  }

  public static AppleSignInLauncher newInstance(WebBaseUrlProvider webBaseUrlProvider) {
    return new AppleSignInLauncher(webBaseUrlProvider);
  }
}
