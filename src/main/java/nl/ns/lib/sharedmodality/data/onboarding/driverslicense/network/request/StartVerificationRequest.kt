/*
 * Serializable request body that sends the engraved id and the push id to start verification.
 */
package nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.request

import kotlinx.serialization.Serializable

@Serializable
data class StartVerificationRequest(
    val engravedId: String,
    val pushId: String
)
