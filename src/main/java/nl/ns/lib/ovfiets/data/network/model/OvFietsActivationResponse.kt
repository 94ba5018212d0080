/*
 * Serializable holder for one required registrationToken string; decoding fails without it.
 */
package nl.ns.lib.ovfiets.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OvFietsActivationResponse(val registrationToken: String) {
}
