/*
 * Builds AccountViewModel instances for dependency injection from three providers: the account
 * repository, the auth repository and the settings store. create only stores the providers. Each
 * get call resolves all three and hands them to newInstance, which calls the constructor with them
 * in that order.
 */
package com.talravex.app.feature.account.settings;

import com.talravex.app.core.datastore.SettingsDataStore;
import com.talravex.app.feature.account.data.AccountRepository;
import com.talravex.app.feature.auth.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private AccountViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public AccountViewModel get() {
    // Arguments are resolved left to right on every call, so a provider that yields a fresh object
    // gives each view model its own one.
    return newInstance(accountRepositoryProvider.get(), authRepositoryProvider.get(), settingsDataStoreProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new AccountViewModel_Factory(accountRepositoryProvider, authRepositoryProvider, settingsDataStoreProvider);
  }

  // Static, so callers that already hold the three dependencies can build the view model without
  // going through a factory instance.
  public static AccountViewModel newInstance(AccountRepository accountRepository,
      AuthRepository authRepository, SettingsDataStore settingsDataStore) {
    return new AccountViewModel(accountRepository, authRepository, settingsDataStore);
  }
}
