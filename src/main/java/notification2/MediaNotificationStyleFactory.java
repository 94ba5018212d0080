/*
 * Builds a fresh decorated media custom-view notification style on each call, with nothing
 * configured on it.
 */
package notification2;

import android.app.Notification;

public abstract class MediaNotificationStyleFactory {
    public static Notification.DecoratedMediaCustomViewStyle createMediaStyle() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }
}
