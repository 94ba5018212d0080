package nl.ns.welnetia.domain.model

/**
 * UNKNOWN covers links that are neither a deeplink nor an href.
 */
internal enum class UrlType {
    DEEPLINK,
    HREF,
    UNKNOWN,
}
