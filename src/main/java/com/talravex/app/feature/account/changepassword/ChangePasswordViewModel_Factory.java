/*
 * Produces ChangePasswordViewModel instances from an AccountRepository and an Android Context,
 * resolving both providers on every get call and forwarding them to newInstance in that order.
 * create holds the providers unresolved, so no dependency is built until a view model is actually
 * requested.
 */
package com.talravex.app.feature.account.changepassword;

import android.content.Context;

import com.talravex.app.feature.account.data.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Context> contextProvider;

  private ChangePasswordViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<Context> contextProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * No caching happens here: two calls give two view models, which may still share one repository
   * if its provider is scoped.
   */
  @Override
  public ChangePasswordViewModel get() {
    return newInstance(accountRepositoryProvider.get(), contextProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider, Provider<Context> contextProvider) {
    return new ChangePasswordViewModel_Factory(accountRepositoryProvider, contextProvider);
  }

  public static ChangePasswordViewModel newInstance(AccountRepository accountRepository,
      Context context) {
    return new ChangePasswordViewModel(accountRepository, context);
  }
}
