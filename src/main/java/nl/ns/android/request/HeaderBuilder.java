/*
 * Adds the fixed caller id, the caller version and the user agent as headers on an outgoing HTTP
 * request.
 */
package nl.ns.android.request;

import com.google.api.client.http.HttpRequest;

import java.util.Arrays;

import nl.ns.android.util.network.UserAgent;
import nl.ns.android.util.service.CallerId;

public final class HeaderBuilder {
    private HeaderBuilder() {
    }

    public static void addCallerAndUserAgentIdHeader(HttpRequest httpRequest) {
        // A null request is ignored silently rather than raising an error.
        if (httpRequest != null) {
            httpRequest.getHeaders().set("X-Caller-ID", "rpx_android");
            httpRequest.getHeaders().set("X-Caller-Version", CallerId.GLOBAL_CALLER_VERSION);
            httpRequest.getHeaders().set("User-Agent", Arrays.asList(UserAgent.getUserAgent()));
        }
    }
}
