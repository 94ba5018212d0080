/*
 * kotlinx.serialization maps each of these four properties to a same-named field, and all four are
 * required.
 */
package nl.ns.lib.ovfiets.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OvFietsActivationRequest(
    val cardNumber: String,
    val loggedIn: Boolean,
    val language: String,
    val bicycleId: String
)
