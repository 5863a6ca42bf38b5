/*
 * Builds WelcomeViewModel instances for Dagger from five providers. Each get() call reads one
 * value from every provider, in the order the constructor takes them, and passes them to
 * newInstance. The constructor is private, so create() is the only way to obtain a factory.
 * newInstance lets callers build the view model directly from values they have already resolved.
 */
package com.talravex.app.feature.auth.welcome;

import android.content.Context;

import com.talravex.app.core.auth.GoogleSignInHelper;
import com.talravex.app.feature.auth.AppleSignInEvents;
import com.talravex.app.feature.auth.AppleSignInLauncher;
import com.talravex.app.feature.auth.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<GoogleSignInHelper> googleSignInHelperProvider;

  private final Provider<AppleSignInLauncher> appleSignInLauncherProvider;

  private final Provider<AppleSignInEvents> appleSignInEventsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  private WelcomeViewModel_Factory(Provider<GoogleSignInHelper> googleSignInHelperProvider,
      Provider<AppleSignInLauncher> appleSignInLauncherProvider,
      Provider<AppleSignInEvents> appleSignInEventsProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider) {
    this.googleSignInHelperProvider = googleSignInHelperProvider;
    this.appleSignInLauncherProvider = appleSignInLauncherProvider;
    this.appleSignInEventsProvider = appleSignInEventsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // Every provider is read again on each call. Whether two view models share the same sign-in
    // helper, repository or context therefore depends on how each provider passed to create() is
    // scoped, not on this factory.
    return newInstance(googleSignInHelperProvider.get(), appleSignInLauncherProvider.get(), appleSignInEventsProvider.get(), authRepositoryProvider.get(), contextProvider.get());
  }

  public static WelcomeViewModel_Factory create(
      Provider<GoogleSignInHelper> googleSignInHelperProvider,
      Provider<AppleSignInLauncher> appleSignInLauncherProvider,
      Provider<AppleSignInEvents> appleSignInEventsProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider) {
    return new WelcomeViewModel_Factory(googleSignInHelperProvider, appleSignInLauncherProvider, appleSignInEventsProvider, authRepositoryProvider, contextProvider);
  }

  /**
   * Hands its arguments to the WelcomeViewModel constructor unchanged and does no null checks of
   * its own.
   */
  public static WelcomeViewModel newInstance(GoogleSignInHelper googleSignInHelper,
      AppleSignInLauncher appleSignInLauncher, AppleSignInEvents appleSignInEvents,
      AuthRepository authRepository, Context context) {
    return new WelcomeViewModel(googleSignInHelper, appleSignInLauncher, appleSignInEvents, authRepository, context);
  }
}
