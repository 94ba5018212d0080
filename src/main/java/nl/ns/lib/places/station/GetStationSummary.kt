/*
 * Declares a suspending lookup of a station's summary at a given time, which may return null.
 */
package nl.ns.lib.places.station

import java.time.ZonedDateTime
import nl.ns.lib.locations.Station

interface GetStationSummary {
    suspend operator fun invoke(
        station: Station,
        time: ZonedDateTime
    ): StationSummary?
}
