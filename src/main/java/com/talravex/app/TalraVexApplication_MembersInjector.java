package com.talravex.app;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets TalraVexApplication.workerFactory, which must be non-private because it is assigned
 * directly. The factory is taken from its provider on every injectMembers call.
 */
public final class TalraVexApplication_MembersInjector implements MembersInjector<TalraVexApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private TalraVexApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<TalraVexApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new TalraVexApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(TalraVexApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(TalraVexApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
