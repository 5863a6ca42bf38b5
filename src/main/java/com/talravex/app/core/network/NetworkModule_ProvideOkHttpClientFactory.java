/*
 * Builds the OkHttpClient by collecting five collaborators and handing them to
 * NetworkModule.provideOkHttpClient. These collaborators are the base-URL interceptor, the
 * user-agent interceptor, the auth interceptor, the token authenticator and the HTTP logging
 * interceptor. Each collaborator is held as a provider and resolved only when get() runs, so
 * constructing the factory pulls in none of them. The static provideOkHttpClient does the actual
 * delegation and rejects a null client with a NullPointerException. Any change to the parameter
 * list of NetworkModule.provideOkHttpClient needs matching changes to the fields, the constructor,
 * create(), get() and this static method.
 */
package com.talravex.app.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Each of the five provider fields feeds one argument of provideOkHttpClient, in the declared
   * order.
   */
  private final Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private NetworkModule_ProvideOkHttpClientFactory(
      Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.baseUrlInterceptorProvider = baseUrlInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() resolves all five providers in parameter order and then calls
    // NetworkModule.provideOkHttpClient again. Whether the client is shared across calls therefore
    // depends on those providers and on the module, not on this factory.
    return provideOkHttpClient(baseUrlInterceptorProvider.get(), userAgentInterceptorProvider.get(), authInterceptorProvider.get(), tokenAuthenticatorProvider.get(), loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    // The arguments are stored unchanged. A provider that was swapped or passed in the wrong
    // position would only fail once get() runs.
    return new NetworkModule_ProvideOkHttpClientFactory(baseUrlInterceptorProvider, userAgentInterceptorProvider, authInterceptorProvider, tokenAuthenticatorProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(BaseUrlInterceptor baseUrlInterceptor,
      UserAgentInterceptor userAgentInterceptor, AuthInterceptor authInterceptor,
      TokenAuthenticator tokenAuthenticator, HttpLoggingInterceptor loggingInterceptor) {
    // NetworkModule receives all five objects and assembles the client, and a null result causes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(baseUrlInterceptor, userAgentInterceptor, authInterceptor, tokenAuthenticator, loggingInterceptor));
  }
}
