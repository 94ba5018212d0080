package nl.ns.android.service.backendapis.reisinfo

import io.reactivex.Observable
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer

/**
 * The legacy disruptions as Rx streams, for the old disruption screens, badges and station
 * messages.
 */
interface VerstoringenService {

    /**
     * Emits every current disruption and priority message one by one and then completes; with
     * includeMaintenance the planned maintenance follows them.
     */
    fun retrieveActueleVerstoringen(includeMaintenance: Boolean): Observable<VerstoringContainer>

    /**
     * Emits the disruptions and messages of the station with the given code as one list.
     */
    fun retrieveStationsBerichten(stationCode: String): Observable<List<VerstoringContainer>>
}
