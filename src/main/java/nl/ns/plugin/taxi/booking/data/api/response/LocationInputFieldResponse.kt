/*
 * Decodes a location input field's placeholder from JSON; the key is required, as it has no
 * default.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationInputFieldResponse(
    @SerialName("placeholder")
    val placeholder: String,
)
