/*
 * Deserializes the minimum-supported versions payload with kotlinx.serialization. The JSON keys
 * osVersion and osName map to sdkVersion and sdkVersionName, and both info URLs default to null
 * when absent.
 */
package nl.ns.lib.versioncheck.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MinSupportedApiResponse(
    @SerialName("osVersion")
    val sdkVersion: Int,
    @SerialName("osName")
    val sdkVersionName: String,
    val appVersion: Int,
    val unsupportedAppVersionInfoUrl: String? = null,
    val unsupportedOsVersionInfoUrl: String? = null,
)
