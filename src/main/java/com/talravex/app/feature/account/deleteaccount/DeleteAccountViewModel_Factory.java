/*
 * Creates DeleteAccountViewModel instances that combine the account repository with the session
 * manager and an Android Context. Each get resolves all three providers and forwards them to
 * newInstance in constructor order. create keeps the providers unresolved, so the cost of
 * construction is paid on each get call rather than when the graph is wired.
 */
package com.talravex.app.feature.account.deleteaccount;

import android.content.Context;

import com.talravex.app.core.auth.SessionManager;
import com.talravex.app.feature.account.data.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Context> contextProvider;

  private DeleteAccountViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Context> contextProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Two calls give two view models, though both may hold the same repository or session manager if
   * those providers are scoped; the session manager is resolved here just like the other two.
   */
  @Override
  public DeleteAccountViewModel get() {
    return newInstance(accountRepositoryProvider.get(), sessionManagerProvider.get(), contextProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Context> contextProvider) {
    return new DeleteAccountViewModel_Factory(accountRepositoryProvider, sessionManagerProvider, contextProvider);
  }

  public static DeleteAccountViewModel newInstance(AccountRepository accountRepository,
      SessionManager sessionManager, Context context) {
    return new DeleteAccountViewModel(accountRepository, sessionManager, context);
  }
}
