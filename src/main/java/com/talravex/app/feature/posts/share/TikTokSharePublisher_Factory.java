/*
 * Creates TikTokSharePublisher instances, which need no dependencies. create hands out one lazily
 * initialized shared factory, and each get constructs a new publisher.
 */
package com.talravex.app.feature.posts.share;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TikTokSharePublisher_Factory implements Factory<TikTokSharePublisher> {
  @Override
  public TikTokSharePublisher get() {
    return newInstance();
  }

  public static TikTokSharePublisher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TikTokSharePublisher newInstance() {
    return new TikTokSharePublisher();
  }

  private static final class InstanceHolder {
    static final TikTokSharePublisher_Factory INSTANCE = new TikTokSharePublisher_Factory();
  }
}
