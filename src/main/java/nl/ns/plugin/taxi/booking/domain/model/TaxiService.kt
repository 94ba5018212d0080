/*
 * Java serialization of a service succeeds only if Company and TripPrice are Serializable too.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class TaxiService(
    val title: String,
    val text: String,
    val company: Company,

    val tripPrice: TripPrice,
) : Serializable
