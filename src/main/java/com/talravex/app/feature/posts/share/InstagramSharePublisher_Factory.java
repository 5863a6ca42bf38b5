/*
 * Creates InstagramSharePublisher instances, which need no dependencies, so there are no providers
 * to hold. Each get returns a new publisher, while create hands out one shared factory.
 */
package com.talravex.app.feature.posts.share;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstagramSharePublisher_Factory implements Factory<InstagramSharePublisher> {
  @Override
  public InstagramSharePublisher get() {
    return newInstance();
  }

  public static InstagramSharePublisher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InstagramSharePublisher newInstance() {
    return new InstagramSharePublisher();
  }

  private static final class InstanceHolder {
    /**
     * This is created once, when create first touches the holder class, and is then reused for
     * every later call.
     */
    static final InstagramSharePublisher_Factory INSTANCE = new InstagramSharePublisher_Factory();
  }
}
