/*
 * Rebuilds domain Location values from stored rows by dispatching on the row's type tag.
 */
package nl.ns.lib.travelhistory.database.entities

import nl.ns.lib.locations.Location
import nl.ns.lib.locations.stations.GetStationByCode

internal class TravelRequestLocationMapper(private val getStationByCode: GetStationByCode) {

    /**
     * A null row gives null, and only the STATION case uses the injected station lookup.
     */
    suspend operator fun invoke(entity: TravelRequestLocationEntity?): Location? = entity?.let {
        // This when is the value of let and has no else, so it must cover every type and a new
        // enum value will not compile until it is handled.
        when (it.type) {
            TravelRequestLocationType.ADDRESS -> it.toAddress()
            TravelRequestLocationType.GPS_LOCATION -> it.toGpsLocation()
            TravelRequestLocationType.POI -> it.toPoi()
            TravelRequestLocationType.STATION -> it.toStation(getStationByCode)
            TravelRequestLocationType.STOP -> it.toStop()
            TravelRequestLocationType.ZIP_CODE -> it.toZipCode()
        }
    }
}
