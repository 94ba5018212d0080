/*
 * Serializable booking identified by id, with its date stored as text.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class TaxiBooking(
    val id: String,
    val date: String,
) : Serializable
