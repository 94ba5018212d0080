/*
 * The kinds of target a link can have, including an UNKNOWN case.
 */
package nl.ns.lib.places.model.link

enum class UrlType {
    DEEPLINK,
    HREF,
    UNKNOWN,
}
