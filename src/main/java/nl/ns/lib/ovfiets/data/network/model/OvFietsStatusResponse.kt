/*
 * Decodes the JSON "registered" flag into isRegistered.
 */
package nl.ns.lib.ovfiets.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * There is no default, so a missing flag fails decoding.
 */
@Serializable
data class OvFietsStatusResponse(
    @SerialName("registered")
    val isRegistered: Boolean
)
