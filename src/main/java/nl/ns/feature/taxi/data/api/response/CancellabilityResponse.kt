/*
 * Sealed type decoded entirely through CancellabilityResponseSerializer, not default polymorphism.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable(with = CancellabilityResponseSerializer::class)
sealed interface CancellabilityResponse
