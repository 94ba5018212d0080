package nl.ns.android.activity.mytrips;

import nl.ns.android.util.Preferences;

/**
 * Specific preferences regarding the trip notifications.
 */
public final class MyTripsPreferences {
    /**
     * Both flags default to true when no value has been stored, so notifications are on until the
     * user turns them off.
     */
    private static final String TRAJECTEN_NOTIFICATIONS_ENABLED = "pref:trajectenNotifications";
    private static final String REIZEN_NOTIFICATIONS_ENABLED = "pref:reizenNotifications";

    /**
     * The set of saved trips will be notified about alterations in the planning if true.
     */
    public static boolean isReizenNotificatiesEnabled() {
        return Preferences.getBoolean(REIZEN_NOTIFICATIONS_ENABLED, true);
    }

    /**
     * The favourite trips will be notified about alterations in the planning if true.
     */
    public static boolean isTrajectenNotificatiesEnabled() {
        return Preferences.getBoolean(TRAJECTEN_NOTIFICATIONS_ENABLED, true);
    }

    public static void setReizenNotificationsEnabled(boolean enabled) {
        Preferences.putBoolean(REIZEN_NOTIFICATIONS_ENABLED, enabled);
    }

    public static void setTrajectenNotificationsEnabled(boolean enabled) {
        Preferences.putBoolean(TRAJECTEN_NOTIFICATIONS_ENABLED, enabled);
    }
}
