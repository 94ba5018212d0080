/*
 * Carries one passenger's initials, last name and audience as a kotlinx-serializable value.
 */
package nl.ns.lib.buytickets.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class PassengerRequest(
    val initials: String,
    val lastName: String,
    val audience: String,
)
