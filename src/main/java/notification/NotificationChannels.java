package notification;

import android.app.NotificationChannel;

public abstract class NotificationChannels {
  /**
   * Wraps the platform constructor; the int is passed through as the channel importance.
   */
  public static NotificationChannel createNotificationChannel(String str, CharSequence charSequence, int i) {
      return new NotificationChannel(str, charSequence, i);
  }
}
