/*
 * Serializable request body carrying a contact email address and a list of passenger entries.
 */
package nl.ns.lib.buytickets.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class PersonalInfoRequest(
    val emailAddress: String,
    val passengers: List<PassengerRequest>,
)
