/*
 * Fixed, distinct notification ids, 200 to 203, one for each kind of notification.
 */
package nl.ns.android.util.notifications;

public class NotificatieFactoryImpl {
    public static final int NOTIFICATION_ID = 200;
    public static final int TRAJECTBEWAKING_NOTIFICATION_ID = 201;
    public static final int CALAMITY_NOTIFICATION_ID = 202;
    public static final int SECTIONMONITORING_NOTIFICATION_ID = 203;
}
