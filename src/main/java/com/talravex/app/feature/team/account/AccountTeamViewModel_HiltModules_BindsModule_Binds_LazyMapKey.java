/*
 * Names AccountTeamViewModel as a string key, with a field typed to that class.
 */
package com.talravex.app.feature.team.account;

public final class AccountTeamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountTeamViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talravex.app.feature.team.account.AccountTeamViewModel";
}
