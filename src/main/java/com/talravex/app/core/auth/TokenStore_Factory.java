/*
 * Supplies TokenStore objects by resolving a Context and a KeystoreTokenCipher from their
 * providers and handing both to the TokenStore constructor through newInstance.
 */
package com.talravex.app.core.auth;

import android.content.Context;

import com.talravex.app.core.auth.crypto.KeystoreTokenCipher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TokenStore_Factory implements Factory<TokenStore> {
  private final Provider<Context> contextProvider;

  private final Provider<KeystoreTokenCipher> cipherProvider;

  private TokenStore_Factory(Provider<Context> contextProvider,
      Provider<KeystoreTokenCipher> cipherProvider) {
    this.contextProvider = contextProvider;
    this.cipherProvider = cipherProvider;
  }

  @Override
  public TokenStore get() {
    // Both dependencies are resolved again on each call, the context first and then the cipher,
    // and every call constructs a new TokenStore from them.
    return newInstance(contextProvider.get(), cipherProvider.get());
  }

  public static TokenStore_Factory create(Provider<Context> contextProvider,
      Provider<KeystoreTokenCipher> cipherProvider) {
    return new TokenStore_Factory(contextProvider, cipherProvider);
  }

  /**
   * Callers that already hold both objects can use this directly and skip the providers.
   */
  public static TokenStore newInstance(Context context, KeystoreTokenCipher cipher) {
    return new TokenStore(context, cipher);
  }
}
