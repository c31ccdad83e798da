package com.tellalio.android.argus.main_menu.drawer;

/**
 * Told how many notifications the user has not seen yet.
 */
public interface NotificationDrawerListener {
    NotificationDrawerListener NULL = amount -> {
    };

    void setNotificationAmount(int amount);
}
