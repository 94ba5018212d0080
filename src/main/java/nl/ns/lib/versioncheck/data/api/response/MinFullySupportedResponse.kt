/*
 * Holds the threshold for full support; the info URL is optional and becomes null when it is
 * absent.
 */
package nl.ns.lib.versioncheck.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MinFullySupportedResponse(
    @SerialName("appVersion")
    val appVersion: Int,
    @SerialName("unsupportedAppVersionInfoUrl")
    val unsupportedAppVersionInfoUrl: String? = null,
)
