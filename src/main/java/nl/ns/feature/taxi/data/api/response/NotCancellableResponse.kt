/*
 * Serializable CancellabilityResponse implementation that carries one required text string.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NotCancellableResponse(
    val text: String
) : CancellabilityResponse
