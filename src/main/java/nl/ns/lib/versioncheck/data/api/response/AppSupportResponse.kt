/*
 * Holds the top-level version rules decoded from the endpoint; all three fields are required, so a
 * response missing any of them fails to decode.
 */
package nl.ns.lib.versioncheck.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppSupportResponse(
    @SerialName("minSupported")
    val minSupported: MinSupportedResponse,
    @SerialName("minFullySupported")
    val minFullySupported: MinFullySupportedResponse,
    @SerialName("storeUrl")
    val storeUrl: String,
)
