/*
 * Creates an Android notification channel from an id, display name and importance level passed
 * straight to the constructor.
 */
package notification;

import android.app.NotificationChannel;

public abstract class NotificationChannels {
  public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
      return new NotificationChannel(id, name, importance);
  }
}
