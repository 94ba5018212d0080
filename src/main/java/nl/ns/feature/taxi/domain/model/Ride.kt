/*
 * Serializable ride texts: date, time, route and passenger count, all held as strings.
 */
package nl.ns.feature.taxi.domain.model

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
