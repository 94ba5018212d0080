/*
 * Serializable profile payload pairing the customer's feature list with their customer info
 * entries.
 */
package nl.ns.lib.account.data.network.response.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.framework.account.network.response.customerinfo.CustomerInfoResponse
import nl.ns.lib.account.data.network.response.feature.CustomerFeatureResponse

/**
 * JSON keys features and profiles map to customerFeatures and profile, and profile still holds a
 * whole list.
 */
@Serializable
data class ProfileResponse(
    @SerialName("features")
    val customerFeatures: List<CustomerFeatureResponse>,
    @SerialName("profiles")
    val profile: List<CustomerInfoResponse>,
)
