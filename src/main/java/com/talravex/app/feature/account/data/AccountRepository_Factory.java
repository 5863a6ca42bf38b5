/*
 * Builds AccountRepository objects from four dependencies: the account API, a kotlinx Json
 * instance, the settings data store and an Android Context. get resolves each provider in
 * declaration order and hands the results to newInstance, which calls the constructor with the
 * same argument order. create only stores the providers.
 */
package com.talravex.app.feature.account.data;

import android.content.Context;

import com.talravex.app.core.datastore.SettingsDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<Context> contextProvider;

  private AccountRepository_Factory(Provider<AccountApi> accountApiProvider,
      Provider<Json> jsonProvider, Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<Context> contextProvider) {
    this.accountApiProvider = accountApiProvider;
    this.jsonProvider = jsonProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * A provider that throws stops the call before the repository is constructed, and later
   * providers in the list are then not resolved.
   */
  @Override
  public AccountRepository get() {
    return newInstance(accountApiProvider.get(), jsonProvider.get(), settingsDataStoreProvider.get(), contextProvider.get());
  }

  public static AccountRepository_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<Json> jsonProvider, Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<Context> contextProvider) {
    return new AccountRepository_Factory(accountApiProvider, jsonProvider, settingsDataStoreProvider, contextProvider);
  }

  /**
   * The four parameters all have distinct types, so passing them in the wrong order fails to
   * compile rather than silently mixing them up.
   */
  public static AccountRepository newInstance(AccountApi accountApi, Json json,
      SettingsDataStore settingsDataStore, Context context) {
    return new AccountRepository(accountApi, json, settingsDataStore, context);
  }
}
