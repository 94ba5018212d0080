/*
 * RxJava lookup of a station by numeric UIC code, possibly completing empty.
 */
package nl.ns.lib.locations.stations

import io.reactivex.Maybe
import nl.ns.lib.locations.Station

interface GetStationByUicCodeRx {

    operator fun invoke(uicCode: Int): Maybe<Station>
}
