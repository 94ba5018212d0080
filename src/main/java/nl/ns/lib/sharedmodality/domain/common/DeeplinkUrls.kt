/*
 * Holds a deeplink and a fallback link, either of which may be null.
 */
package nl.ns.lib.sharedmodality.domain.common

data class DeeplinkUrls(
    val link: String?,
    val fallbackLink: String?,
)
