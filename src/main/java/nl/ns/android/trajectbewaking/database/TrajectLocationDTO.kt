/*
 * Persists a saved station location as a JSON record holding only its id and station code. The
 * full location is rebuilt by looking the station up again by that code.
 */
package nl.ns.android.trajectbewaking.database

import com.google.gson.annotations.SerializedName
import nl.ns.android.trajectbewaking.database.TrajectStationDTO.Companion.toDTO
import nl.ns.framework.json.JsonClass
import nl.ns.lib.locations.stations.GetStationByCodeRx
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation

@JsonClass
internal data class TrajectLocationDTO(
    val id: Long?,
    @SerializedName("adaptee") val station: TrajectStationDTO,
) {
    internal companion object {
        internal fun StationAutoCompleteLocation.toDTO() = TrajectLocationDTO(
            id = id,
            station = station.toDTO(),
        )
    }

    /**
     * `blockingGet` blocks the calling thread until the station lookup finishes.
     */
    internal fun toAutoCompleteLocation(getStation: GetStationByCodeRx) =
        StationAutoCompleteLocation(
            station = getStation(
                code = station.code,
            ).blockingGet(),
            id = id,
        )
}
