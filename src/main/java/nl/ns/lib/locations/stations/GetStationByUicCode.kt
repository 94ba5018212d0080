/*
 * Suspending lookup of a station by UIC code, returning null if absent.
 */
package nl.ns.lib.locations.stations

import nl.ns.lib.locations.Station
import nl.ns.lib.locations.UicCode

interface GetStationByUicCode {
    suspend operator fun invoke(uicCode: UicCode): Station?
}
