/*
 * Enumerates three URL kinds: deeplink, plain href, or unrecognised.
 */
package nl.ns.welnetia.domain.model

enum class UrlType {
    DEEPLINK,
    HREF,
    UNKNOWN,
}
