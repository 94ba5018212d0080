package nl.ns.android.pushmessaging.fcm;

import java.util.Map;

/**
 * Wraps a message coming from the underlying push provider.
 */
public interface RemoteMessageExtractor {

    /**
     * Returns the "from" of the push message
     */
    String getFrom();

    /**
     * Returns the title of the push message
     */
    String getTitle();

    /**
     * Returns the body of the push message
     */
    String getBody();

    /**
     * Returns the map of "data" parameters of the push message
     */
    Map<String, String> getData();

    /**
     * Indicates if the notification should be hidden from the end user
     */
    boolean isSilent();
}
