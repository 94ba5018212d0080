/*
 * A CancellabilityResponse variant holding one text, decoded under the key that matches the
 * property name.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NotCancellableResponse(
    val text: String,
) : CancellabilityResponse
