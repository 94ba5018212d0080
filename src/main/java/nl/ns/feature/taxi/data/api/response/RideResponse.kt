/*
 * Decodes ride details from JSON as plain strings, date and time included; every field must be
 * present.
 */
package nl.ns.feature.taxi.data.api.response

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
