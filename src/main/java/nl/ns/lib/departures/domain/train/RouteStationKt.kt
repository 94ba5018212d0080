/*
 * Defines a sample RouteStation with a medium name and a UIC code.
 */
@file:JvmName("RouteStationKt")

package nl.ns.lib.departures.domain.train

val TEST_ROUTE_STATION = RouteStation(
    mediumName = "Maarn",
    uicCode = "8400417"
)
