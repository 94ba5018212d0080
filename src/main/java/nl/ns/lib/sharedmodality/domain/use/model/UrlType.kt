/*
 * Names the URL kinds a link can carry; the sample lists use DEEPLINK.
 */
package nl.ns.lib.sharedmodality.domain.use.model

enum class UrlType {

    DEEPLINK,
    HREF,
    UNKNOWN
}
