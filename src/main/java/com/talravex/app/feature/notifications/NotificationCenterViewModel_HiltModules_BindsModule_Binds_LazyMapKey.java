package com.talravex.app.feature.notifications;

/**
 * A generated class to be used as a {@link dagger.multibindings.LazyClassKey} when binding this
 * ViewModel. This is not intended to be referenced or subclassed by apps.
 */
public final class NotificationCenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This must equal NotificationCenterViewModel's fully qualified name, because the key is matched
   * by this string.
   */
  public static String lazyClassKeyName = "com.talravex.app.feature.notifications.NotificationCenterViewModel";;

  /**
   * Used to associate NotificationCenterViewModel with LazyClassKey. This is not intended to be referenced or subclassed by apps.
   */
  static NotificationCenterViewModel keepFieldType;
}
