/*
 * Holds a route as origin and destination UIC station codes.
 */
package nl.ns.android.mobiletickets.domain.catalogue

import java.io.Serializable

data class Route(var fromStationUicCode: String, var toStationUicCode: String) : Serializable
