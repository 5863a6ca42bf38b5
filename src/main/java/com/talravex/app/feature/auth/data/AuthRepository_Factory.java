/*
 * Assembles an AuthRepository from six dependencies: the auth API, the device id source, the
 * session manager, the account repository, the JSON codec and the Android Context. create()
 * captures one provider per dependency, and each get() resolves all six and passes them to
 * newInstance(), which calls the constructor directly. Callers that already hold the six objects
 * can use newInstance() without any providers.
 */
package com.talravex.app.feature.auth.data;

import android.content.Context;

import com.talravex.app.core.auth.DeviceIdProvider;
import com.talravex.app.core.auth.SessionManager;
import com.talravex.app.feature.account.data.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private AuthRepository_Factory(Provider<AuthApi> authApiProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Json> jsonProvider,
      Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    // The providers are resolved in constructor-argument order on every call, so a new
    // AuthRepository is built each time unless the caller keeps the result.
    return newInstance(authApiProvider.get(), deviceIdProvider.get(), sessionManagerProvider.get(), accountRepositoryProvider.get(), jsonProvider.get(), contextProvider.get());
  }

  public static AuthRepository_Factory create(Provider<AuthApi> authApiProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Json> jsonProvider,
      Provider<Context> contextProvider) {
    return new AuthRepository_Factory(authApiProvider, deviceIdProvider, sessionManagerProvider, accountRepositoryProvider, jsonProvider, contextProvider);
  }

  public static AuthRepository newInstance(AuthApi authApi, DeviceIdProvider deviceIdProvider,
      SessionManager sessionManager, AccountRepository accountRepository, Json json,
      Context context) {
    // Hands the six objects straight to the AuthRepository constructor in the order it declares
    // them; nothing is checked here, so a null from any provider reaches the constructor
    // unchanged.
    return new AuthRepository(authApi, deviceIdProvider, sessionManager, accountRepository, json, context);
  }
}
