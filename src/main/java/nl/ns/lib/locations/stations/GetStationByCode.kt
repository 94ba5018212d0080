/*
 * Suspending lookup contract that returns the station for a code, or null.
 */
package nl.ns.lib.locations.stations

import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode

interface GetStationByCode {
    suspend operator fun invoke(code: StationCode): Station?
}
