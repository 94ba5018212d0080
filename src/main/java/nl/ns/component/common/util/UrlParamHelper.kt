/*
 * Parses the query parameters of a deep link into a map and returns an empty map when the link
 * cannot be parsed.
 */
package nl.ns.component.common.util

import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber

internal object UrlParamHelper {
    @Suppress("FoldInitializerAndIfToElvis")
    fun resolveParameterMap(uri: String): Map<String, String?> {
        val url = try {
            uri
                .replace("rpx://", "http://")
                .replace("arend://", "http://")
                .normalizeAngularUrl()
                .toHttpUrl()
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "Failed to parse URL: %s", uri)
            return emptyMap()
        }
        val parameterMap = HashMap<String, String?>()
        // For a repeated key only its first value is kept, and a key without a value maps to null.
        for (queryKey in url.queryParameterNames) {
            parameterMap[queryKey] = url.queryParameter(queryKey)
        }
        return parameterMap
    }
}
