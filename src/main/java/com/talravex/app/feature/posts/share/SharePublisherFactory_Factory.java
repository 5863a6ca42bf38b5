/*
 * Assembles a SharePublisherFactory from two providers, one for the Instagram publisher and one
 * for the TikTok publisher. create only stores the providers. Each get resolves both providers and
 * passes the results to newInstance, producing a new SharePublisherFactory per call.
 */
package com.talravex.app.feature.posts.share;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharePublisherFactory_Factory implements Factory<SharePublisherFactory> {
  private final Provider<InstagramSharePublisher> instagramSharePublisherProvider;

  private final Provider<TikTokSharePublisher> tikTokSharePublisherProvider;

  private SharePublisherFactory_Factory(
      Provider<InstagramSharePublisher> instagramSharePublisherProvider,
      Provider<TikTokSharePublisher> tikTokSharePublisherProvider) {
    this.instagramSharePublisherProvider = instagramSharePublisherProvider;
    this.tikTokSharePublisherProvider = tikTokSharePublisherProvider;
  }

  @Override
  public SharePublisherFactory get() {
    // Both providers are read on every get. Whether the publishers themselves are fresh objects or
    // shared ones depends on what each provider returns.
    return newInstance(instagramSharePublisherProvider.get(), tikTokSharePublisherProvider.get());
  }

  public static SharePublisherFactory_Factory create(
      Provider<InstagramSharePublisher> instagramSharePublisherProvider,
      Provider<TikTokSharePublisher> tikTokSharePublisherProvider) {
    return new SharePublisherFactory_Factory(instagramSharePublisherProvider, tikTokSharePublisherProvider);
  }

  // Builds the factory directly from publishers that are already resolved. The Instagram publisher
  // comes first, matching the constructor's parameter order.
  public static SharePublisherFactory newInstance(
      InstagramSharePublisher instagramSharePublisher, TikTokSharePublisher tikTokSharePublisher) {
    return new SharePublisherFactory(instagramSharePublisher, tikTokSharePublisher);
  }
}
