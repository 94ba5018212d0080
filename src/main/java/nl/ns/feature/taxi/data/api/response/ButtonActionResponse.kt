/*
 * Lists the button action kinds, which kotlinx.serialization matches by constant name.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
enum class ButtonActionResponse {
    HREF,
    DEEPLINK,
    RETRY,
    DISMISS,
}
