/*
 * Decoded transfer message; every field defaults to null, so absent keys decode as null rather
 * than failing.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TransferMessageResponse(
    val message: String? = null,
    val accessibilityMessage: String? = null,
    val type: String? = null,
    val messageNesProperties: NesPropertiesResponse? = null,
    val iconNesProperties: NesPropertiesResponse? = null
)
