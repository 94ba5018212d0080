/*
 * Flow URL patterns: a '*' marks a prefix pattern whose remainder is a sub-URL, and any other
 * pattern must match the whole URL.
 */
package nl.ns.feature.webflow

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

internal enum class WebFlowActionType(val url: String) {
    CANCEL("rpx://flow/cancel"),
    COMPLETE("rpx://flow/complete"),
    MODAL("rpx://modal/*"),
    PUSH("rpx://push/*");

    fun extractSubUrl(inputUrl: String): String? {
        return if (url.contains('*')) {
            URLDecoder.decode(inputUrl.replace(url.replace("*", ""), ""), StandardCharsets.UTF_8.name())
        } else {
            null
        }
    }

    fun matches(inputUrl: String): Boolean {
        return if (url.contains('*')) {
            // Only the input is lowercased, which makes matching case-insensitive against these
            // lowercase patterns.
            inputUrl.lowercase().startsWith(url.replace("*", ""))
        } else {
            inputUrl.lowercase() == url
        }
    }
}
