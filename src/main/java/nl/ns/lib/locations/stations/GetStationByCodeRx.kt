/*
 * RxJava lookup of a station by raw code string, possibly completing empty.
 */
package nl.ns.lib.locations.stations

import io.reactivex.Maybe
import nl.ns.lib.locations.Station

interface GetStationByCodeRx {

    operator fun invoke(code: String): Maybe<Station>
}
