/*
 * Deserialized version-rules payload: JSON key minSupported fills minSupportedApiResponse, and
 * storeUrl is read as is.
 */
package nl.ns.lib.versioncheck.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VersionRulesApiResponse(
    @SerialName("minSupported")
    val minSupportedApiResponse: MinSupportedApiResponse,
    val storeUrl: String
)
