package nl.ns.lib.versioncheck.data.api.response

import kotlinx.serialization.Serializable

/**
 * Version rules response API model.
 *
 * @property appVersion Supported app version
 * @property osVersion Supported OS version
 * @property osName Supported OS name
 * @property unsupportedAppVersionInfoUrl Optional URL with information about unsupported app versions
 * @property webAppUrl URL to web alternative of the app
 */
@Serializable
data class MinSupportedResponse(
    val appVersion: Int,
    val osVersion: Int,
    val osName: String,
    val unsupportedAppVersionInfoUrl: String? = null,
    val webAppUrl: String,
)
