/*
 * Creates LoginViewModel instances from an AuthRepository and an Android Context. create() stores
 * the two providers, and every get() resolves both and passes them to newInstance(), which runs
 * the constructor, so no instance is cached here.
 */
package com.talravex.app.feature.auth.login;

import android.content.Context;

import com.talravex.app.feature.auth.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  private LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(authRepositoryProvider.get(), contextProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider, contextProvider);
  }

  /**
   * Can be called directly with objects the caller already holds, bypassing the providers
   * entirely.
   */
  public static LoginViewModel newInstance(AuthRepository authRepository, Context context) {
    return new LoginViewModel(authRepository, context);
  }
}
