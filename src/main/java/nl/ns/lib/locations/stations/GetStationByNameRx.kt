/*
 * RxJava lookup of a station by name, possibly completing empty.
 */
package nl.ns.lib.locations.stations

import io.reactivex.Maybe
import nl.ns.lib.locations.Station

interface GetStationByNameRx {

    operator fun invoke(name: String): Maybe<Station>
}
