/*
 * Serializable information payload in which validUntil defaults to null when absent and status is
 * required.
 */
package nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.response

import kotlinx.serialization.Serializable

@Serializable
data class InformationResponse(
    val validUntil: String? = null,
    val status: String
)
