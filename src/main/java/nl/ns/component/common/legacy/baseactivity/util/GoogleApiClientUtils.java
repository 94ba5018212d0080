/*
 * Disconnects a Google API client only when it is non-null and connected, so callers can pass any
 * client.
 */
package nl.ns.component.common.legacy.baseactivity.util;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleApiClientUtils {

    public static void disconnect(GoogleApiClient apiClient) {
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

}
