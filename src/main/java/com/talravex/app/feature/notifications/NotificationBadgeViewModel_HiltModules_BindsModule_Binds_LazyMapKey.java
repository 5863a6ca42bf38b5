package com.talravex.app.feature.notifications;

/**
 * A generated class to be used as a {@link dagger.multibindings.LazyClassKey} when binding this
 * ViewModel. This is not intended to be referenced or subclassed by apps.
 */
public final class NotificationBadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This must equal NotificationBadgeViewModel's fully qualified name, because the key is matched
   * by this string.
   */
  public static String lazyClassKeyName = "com.talravex.app.feature.notifications.NotificationBadgeViewModel";;

  /**
   * Used to associate NotificationBadgeViewModel with LazyClassKey. This is not intended to be referenced or subclassed by apps.
   */
  static NotificationBadgeViewModel keepFieldType;
}
