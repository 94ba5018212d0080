package nl.ns.android.pushmessaging.fcm;

import java.util.Map;

/**
 * Interface for an object that can extract fields from a push message.
 */
public interface RemoteMessageExtrator {
    String getFrom();
    String getBody();
    String getTitle();
    Map<String, String> getData();
    /**
     * True for a message that should be handled without being shown to the user.
     */
    boolean isSilent();
}
