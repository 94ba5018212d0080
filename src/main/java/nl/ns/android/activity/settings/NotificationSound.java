/*
 * Holds one selectable notification sound: its kind (app sound, none, or device ringtone), its
 * title and its URI. toString returns the title, which a plain ArrayAdapter shows as the spinner
 * text.
 */
package nl.ns.android.activity.settings;

import android.net.Uri;

public class NotificationSound {

    enum Type {
        NS, NONE, PHONE;
    }

    private Type type;

    private String title;

    private Uri uri;

    public NotificationSound(Type type, String title, Uri uri) {
        this.type = type;
        this.title = title;
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return title;
    }
}
