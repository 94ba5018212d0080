/*
 * Decodes, with kotlinx.serialization, a JSON body holding customer features and customer profile
 * entries into one response object.
 */
package nl.ns.framework.account.network.response.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.framework.account.network.response.customerinfo.CustomerInfoResponse
import nl.ns.framework.account.network.response.feature.CustomerFeatureResponse

/**
 * Neither list has a default value, so decoding fails when the "features" or "profiles" key is
 * missing.
 */
@Serializable
data class ProfileResponse(
    @SerialName("features")
    val customerFeatures: List<CustomerFeatureResponse>,
    @SerialName("profiles")
    val profile: List<CustomerInfoResponse>,
)
