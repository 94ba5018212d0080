/*
 * Contract for loading a station's summary at a given time.
 */
package nl.ns.lib.places.usecase

import java.time.ZonedDateTime

import nl.ns.lib.locations.Station
import nl.ns.lib.places.model.StationSummary

public interface GetStationSummary {
    /**
     * A null result means no summary is available for that station and time.
     */
    public suspend operator fun invoke(station: Station, time: ZonedDateTime): StationSummary?
}
