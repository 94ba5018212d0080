/*
 * Turns a URL string into a map from its query parameter names to their values, and returns an
 * empty map when the URL cannot be parsed.
 */
package nl.ns.android.util.url;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import nl.ns.android.activity.remote.utils.AngularUrlUtils;

import okhttp3.HttpUrl;

import timber.log.Timber;

public final class UrlParamHelper {

    private UrlParamHelper() {
        //Not meant to be instantiated
    }

    public static Map<String, String> resolveParameterMap(String url) {
        HttpUrl parsedUrl;
        try {
            // The rpx and arend schemes become http because HttpUrl.get accepts only http and
            // https and throws IllegalArgumentException otherwise, which is caught below.
            String proxyURL = url.replace("rpx://", "http://");
            String arendURL = proxyURL.replace("arend://", "http://");
            parsedUrl = HttpUrl.get(AngularUrlUtils.normalize(arendURL));
        } catch (IllegalArgumentException e) {
            Timber.w(e, "Failed to parse URL: %s", url);
            return Collections.emptyMap();
        }
        Map<String, String> map = new HashMap<>();
        Set<String> parameterNames = parsedUrl.queryParameterNames();
        // For a repeated name, queryParameter returns the first value, so "?a=1&a=2" maps a to
        // "1"; a name with no value, as in "?flag", maps to null.
        for (String name : parameterNames) {
            String stringValue = parsedUrl.queryParameter(name);
            map.put(name, stringValue);
        }
        return map;
    }
}
