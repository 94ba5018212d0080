/*
 * Only station code and coordinate may be null; other fields are required.
 */
package nl.ns.lib.disruption.domain.model.disruption

data class Station(
    val uicCode: String,
    val stationCode: String?,
    val name: String,
    val coordinate: Coordinate?,
    val countryCode: String,
)
