/*
 * Cancellability variants form a sealed set, and CancellabilityResponseSerializer chooses the
 * subtype when decoding.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable(with = CancellabilityResponseSerializer::class)
sealed interface CancellabilityResponse
