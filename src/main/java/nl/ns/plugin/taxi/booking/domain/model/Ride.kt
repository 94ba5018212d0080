/*
 * Serializable ride summary; date, time, endpoints and passenger count are all kept as plain
 * strings.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class Ride(
    val title: String,
    val date: String,
    val time: String,
    val from: String,
    val to: String,
    val numberOfPassengersTitle: String,
    val numberOfPassengersText: String,
) : Serializable
