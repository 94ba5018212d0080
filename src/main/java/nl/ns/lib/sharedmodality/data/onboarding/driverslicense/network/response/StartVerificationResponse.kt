/*
 * Serializable verification response that carries the start code sent back by the server.
 */
package nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.response

import kotlinx.serialization.Serializable

@Serializable
data class StartVerificationResponse(
    val startCode: String
)
