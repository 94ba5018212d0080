/*
 * Carries one ride's details as strings decoded by kotlinx.serialization; the passenger count
 * arrives as a separate title and text.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class RideResponse(
    val title: String,
    val date: String,
    val time: String,
    val from: String,
    val to: String,
    val numberOfPassengersTitle: String,
    val numberOfPassengersText: String,
)
