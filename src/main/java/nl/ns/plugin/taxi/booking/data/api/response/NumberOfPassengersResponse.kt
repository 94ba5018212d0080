/*
 * Carries the title, text and maxNumberOfPassengers; decoding fails when any field is absent.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NumberOfPassengersResponse(
    val title: String,
    val text: String,
    val maxNumberOfPassengers: Int,
)
