/*
 * Serializable request body that carries a card number and a language string.
 */
package nl.ns.lib.ovfiets.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OvFietsOneClickActivationRequest(
    val cardNumber: String,
    val language: String,
)
