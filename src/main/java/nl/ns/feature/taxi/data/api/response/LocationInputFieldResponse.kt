/*
 * Serializable location input field that carries only its placeholder, which is required.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class LocationInputFieldResponse(
    val placeholder: String
)
