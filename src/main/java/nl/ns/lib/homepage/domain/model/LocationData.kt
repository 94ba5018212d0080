/*
 * A location given either by coordinates or by a station's UIC code.
 */
package nl.ns.lib.homepage.domain.model

sealed interface LocationData {
    data class CoordinateLocationData(val latitude: Double, val longitude: Double) : LocationData

    data class StationLocationData(val uicCode: String) : LocationData
}
