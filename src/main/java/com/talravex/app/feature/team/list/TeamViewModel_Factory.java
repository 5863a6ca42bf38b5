/*
 * Builds TeamViewModel from a ManagerRepository, an AccountRepository and a SavedStateHandle.
 * create keeps one provider for each, and get resolves all three and passes them to newInstance.
 * newInstance calls the constructor with them in that order, so the three parameter lists must
 * stay aligned with the constructor.
 */
package com.talravex.app.feature.team.list;

import androidx.lifecycle.SavedStateHandle;

import com.talravex.app.feature.account.data.AccountRepository;
import com.talravex.app.feature.team.data.ManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TeamViewModel_Factory implements Factory<TeamViewModel> {
  private final Provider<ManagerRepository> managerRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private TeamViewModel_Factory(Provider<ManagerRepository> managerRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.managerRepositoryProvider = managerRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TeamViewModel get() {
    // Resolution order is manager, then account, then saved state; each call builds a new view
    // model rather than reusing one.
    return newInstance(managerRepositoryProvider.get(), accountRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static TeamViewModel_Factory create(Provider<ManagerRepository> managerRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TeamViewModel_Factory(managerRepositoryProvider, accountRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Public and static so callers holding ready values can build the view model without any
   * providers.
   */
  public static TeamViewModel newInstance(ManagerRepository managerRepository,
      AccountRepository accountRepository, SavedStateHandle savedStateHandle) {
    return new TeamViewModel(managerRepository, accountRepository, savedStateHandle);
  }
}
