/*
 * Stores only a station's code; a station without a code is stored with an empty code.
 */
package nl.ns.android.trajectbewaking.database

import nl.ns.framework.json.JsonClass
import nl.ns.lib.locations.Station

@JsonClass
internal data class TrajectStationDTO(val code: String) {
    internal companion object {
        internal fun Station.toDTO() = TrajectStationDTO(code = code?.value ?: "")
    }
}
