/*
 * Serializable button action kinds, decoded from JSON strings matching these constant names.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
enum class ButtonActionResponse {
    HREF,
    DEEPLINK,
    RETRY,
    DISMISS,
}
