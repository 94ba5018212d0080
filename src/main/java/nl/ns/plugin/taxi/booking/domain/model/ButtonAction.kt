/*
 * Fixed set of four button action kinds: link, deep link, retry, dismiss.
 */
package nl.ns.plugin.taxi.booking.domain.model

enum class ButtonAction {
    HREF,
    DEEPLINK,
    RETRY,
    DISMISS,
}
