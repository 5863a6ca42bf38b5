/*
 * Builds AccountTeamViewModel instances for Dagger: create wraps a TeamRepository provider, and
 * each get call pulls a repository from it and hands it to newInstance, which calls the
 * constructor.
 */
package com.talravex.app.feature.team.account;

import com.talravex.app.feature.team.data.TeamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountTeamViewModel_Factory implements Factory<AccountTeamViewModel> {
  private final Provider<TeamRepository> repositoryProvider;

  private AccountTeamViewModel_Factory(Provider<TeamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountTeamViewModel get() {
    // The provider is asked on every get, so whether view models share one repository depends on
    // how that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static AccountTeamViewModel_Factory create(Provider<TeamRepository> repositoryProvider) {
    return new AccountTeamViewModel_Factory(repositoryProvider);
  }

  public static AccountTeamViewModel newInstance(TeamRepository repository) {
    return new AccountTeamViewModel(repository);
  }
}
