/*
 * Decoding and encoding of this sealed type go through ScreenResponseSerializer.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable(with = ScreenResponseSerializer::class)
sealed interface ScreenResponse
