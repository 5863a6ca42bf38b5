/*
 * Produces ChangeEmailViewModel instances from an AccountRepository and an Android Context, both
 * resolved from providers on every get call and passed in that order to newInstance. create
 * captures the providers without resolving them, so nothing is looked up until get runs.
 */
package com.talravex.app.feature.account.changeemail;

import android.content.Context;

import com.talravex.app.feature.account.data.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChangeEmailViewModel_Factory implements Factory<ChangeEmailViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Context> contextProvider;

  private ChangeEmailViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<Context> contextProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call yields a new view model; the providers decide whether the repository and context are
   * shared across instances.
   */
  @Override
  public ChangeEmailViewModel get() {
    return newInstance(accountRepositoryProvider.get(), contextProvider.get());
  }

  public static ChangeEmailViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider, Provider<Context> contextProvider) {
    return new ChangeEmailViewModel_Factory(accountRepositoryProvider, contextProvider);
  }

  public static ChangeEmailViewModel newInstance(AccountRepository accountRepository,
      Context context) {
    return new ChangeEmailViewModel(accountRepository, context);
  }
}
