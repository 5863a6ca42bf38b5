/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance
 * held in a lazily loaded nested class, and get and provide both forward to KeyModule.provide, so
 * every call yields true.
 */
package com.talravex.app.feature.team.account;

import dagger.internal.Factory;

public final class AccountTeamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountTeamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountTeamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AccountTeamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountTeamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
