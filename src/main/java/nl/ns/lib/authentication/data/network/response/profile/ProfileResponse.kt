/*
 * Decoded profile reply that pairs customer features with customer info entries.
 */
package nl.ns.lib.authentication.data.network.response.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.authentication.data.network.response.features.CustomerFeatureResponse

/**
 * Neither property has a default, so decoding fails if "features" or "profiles" is missing, and
 * "profiles" decodes into a list.
 */
@Serializable
data class ProfileResponse(
    @SerialName("features") val customerFeatures: List<CustomerFeatureResponse>,
    @SerialName("profiles") val profile: List<CustomerInfoResponse>
)
