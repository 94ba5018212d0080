/*
 * Serializable transfer message, with its texts, type and NES properties; every field defaults to
 * null, so missing JSON keys still decode.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TransferMessageResponse(
    val message: String? = null,
    val accessibilityMessage: String? = null,
    val type: String? = null,
    val messageNesProperties: NesPropertiesResponse? = null,
    val iconNesProperties: NesPropertiesResponse? = null
)
