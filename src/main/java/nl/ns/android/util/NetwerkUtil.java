/*
 * Disables StrictMode checks on the calling thread, so network access there is permitted.
 */
package nl.ns.android.util;

import android.os.StrictMode;

public class NetwerkUtil {

    public static void grandNetworkAccess() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }
}
