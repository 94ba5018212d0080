/*
 * Each constant holds a URL pattern, where a trailing * makes it a prefix pattern. matches
 * lowercases the input and compares it exactly for plain patterns or by prefix for wildcard ones.
 * extractSubUrl gives null for plain patterns.
 */
package nl.ns.component.webflow

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Locale

enum class WebFlowActionType(val url: String) {

    CANCEL("rpx://flow/cancel"),
    COMPLETE("rpx://flow/complete"),
    MODAL("rpx://modal/*"),
    PUSH("rpx://push/*");

    fun extractSubUrl(inputUrl: String): String? {
        return if (url.contains('*')) {
            val nonWildcardUrl = url.replace("*", "")
            inputUrl
                .replace(nonWildcardUrl, "")
                .let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }
        } else {
            null
        }
    }

    fun matches(inputUrl: String): Boolean {
        val lowerCaseUrl = inputUrl.lowercase(Locale.ROOT)
        return if (url.contains('*')) {
            val nonWildcardUrl = url.replace("*", "")
            lowerCaseUrl.startsWith(nonWildcardUrl)
        } else {
            lowerCaseUrl == url
        }
    }
}
