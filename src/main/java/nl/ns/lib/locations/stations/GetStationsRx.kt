/*
 * RxJava-facing counterpart of the station list, emitting one list as a Single.
 */
package nl.ns.lib.locations.stations

import io.reactivex.Single
import nl.ns.lib.locations.Station

internal interface GetStationsRx {

    operator fun invoke(): Single<List<Station>>
}
