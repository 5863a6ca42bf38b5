/*
 * Creates RegisterViewModel instances from an AuthRepository and an Android Context. create()
 * saves the two providers, both are resolved on each get() call and passed to newInstance(), and
 * so each call builds a separate view model.
 */
package com.talravex.app.feature.auth.register;

import android.content.Context;

import com.talravex.app.feature.auth.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  private RegisterViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegisterViewModel get() {
    // The repository comes first and the context second, in the order RegisterViewModel's
    // constructor takes them.
    return newInstance(authRepositoryProvider.get(), contextProvider.get());
  }

  public static RegisterViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider) {
    return new RegisterViewModel_Factory(authRepositoryProvider, contextProvider);
  }

  public static RegisterViewModel newInstance(AuthRepository authRepository, Context context) {
    return new RegisterViewModel(authRepository, context);
  }
}
