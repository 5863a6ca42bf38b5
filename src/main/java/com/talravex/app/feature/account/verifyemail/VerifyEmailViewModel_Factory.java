/*
 * Builds VerifyEmailViewModel instances for dependency injection from an account repository
 * provider and a Context provider. get resolves both, and newInstance passes them to the
 * constructor, repository first.
 */
package com.talravex.app.feature.account.verifyemail;

import android.content.Context;

import com.talravex.app.feature.account.data.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyEmailViewModel_Factory implements Factory<VerifyEmailViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Context> contextProvider;

  private VerifyEmailViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<Context> contextProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VerifyEmailViewModel get() {
    // Both providers are queried on each call rather than once at construction, so the scoping of
    // the supplied objects is left to the providers.
    return newInstance(accountRepositoryProvider.get(), contextProvider.get());
  }

  public static VerifyEmailViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider, Provider<Context> contextProvider) {
    return new VerifyEmailViewModel_Factory(accountRepositoryProvider, contextProvider);
  }

  // The argument order must match the view model constructor: repository, then context.
  public static VerifyEmailViewModel newInstance(AccountRepository accountRepository,
      Context context) {
    return new VerifyEmailViewModel(accountRepository, context);
  }
}
