/*
 * Holds one backend notification setting: a type plus a delay that stays 0 unless it is passed to
 * the two-argument constructor or the setter. TrajectToItineraryFactory stores the delay in
 * seconds, and ItineraryToTrajectFactory divides it by 60 to get minutes.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.backend;

import org.jetbrains.annotations.NotNull;

/**
 * No equals or hashCode is declared, so a HashSet of notifications treats each instance as
 * distinct.
 */
public class Notification {
    private int delayBeforeNotification;
    private final NotificationType notificationType;

    public Notification(NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    public int getDelayBeforeNotification() {
        return delayBeforeNotification;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public void setDelayBeforeNotification(int delayBeforeNotification) {
        this.delayBeforeNotification = delayBeforeNotification;
    }

    public Notification(@NotNull NotificationType notificationType, int delayBeforeNotification) {
        this.delayBeforeNotification = delayBeforeNotification;
        this.notificationType = notificationType;
    }
}
