/*
 * Builds SessionsViewModel instances for dependency injection: create wraps an AuthRepository
 * provider, and each get call pulls a repository from it and passes it to newInstance, which calls
 * the constructor.
 */
package com.talravex.app.feature.account.sessions;

import com.talravex.app.feature.auth.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionsViewModel_Factory implements Factory<SessionsViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private SessionsViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SessionsViewModel get() {
    // The provider is queried on every call, so each view model receives whatever that provider
    // yields at that moment.
    return newInstance(authRepositoryProvider.get());
  }

  public static SessionsViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new SessionsViewModel_Factory(authRepositoryProvider);
  }

  public static SessionsViewModel newInstance(AuthRepository authRepository) {
    return new SessionsViewModel(authRepository);
  }
}
