/*
 * Suspending contract that returns the full list of known stations.
 */
package nl.ns.lib.locations.stations

import nl.ns.lib.locations.Station

internal interface GetStations {

    suspend operator fun invoke(): List<Station>
}
