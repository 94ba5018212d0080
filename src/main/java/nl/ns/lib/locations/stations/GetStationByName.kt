/*
 * Suspending lookup of a station by name, returning null when nothing matches.
 */
package nl.ns.lib.locations.stations

import nl.ns.lib.locations.Station

interface GetStationByName {
    suspend operator fun invoke(name: String): Station?
}
