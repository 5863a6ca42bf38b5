/*
 * Creates ForgotPasswordViewModel instances from an AuthRepository and an Android Context.
 * create() stores the two providers, and each get() asks both for their current values and hands
 * them to newInstance(), so every call yields a new view model.
 */
package com.talravex.app.feature.auth.forgotpassword;

import android.content.Context;

import com.talravex.app.feature.auth.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  private ForgotPasswordViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // The repository is resolved before the context, which matches the order of the constructor's
    // parameters.
    return newInstance(authRepositoryProvider.get(), contextProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider) {
    return new ForgotPasswordViewModel_Factory(authRepositoryProvider, contextProvider);
  }

  public static ForgotPasswordViewModel newInstance(AuthRepository authRepository, Context context) {
    return new ForgotPasswordViewModel(authRepository, context);
  }
}
