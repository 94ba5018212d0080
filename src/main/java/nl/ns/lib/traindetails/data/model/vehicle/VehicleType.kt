/*
 * Maps a vehicle code to a type that carries an active and an inactive drawable resource.
 */
package nl.ns.lib.traindetails.data.model.vehicle

import kotlin.jvm.JvmField
import nl.ns.component.common.legacy.ui.R

public enum class VehicleType(
    private val code: String,
    @JvmField public val activeResource: Int,
    @JvmField public val inactiveResource: Int
) {
    SPRINTER("SPR", R.drawable.marker_radar_active_spr, R.drawable.marker_radar_spr),
    INTERCITY("IC", R.drawable.marker_radar_active_ic, R.drawable.marker_radar_ic),
    BUS("BUS", R.drawable.ic_bus_advice, R.drawable.map_marker_bus_darkblue),
    UNKNOWN("UNKNOWN", R.drawable.marker_trein_overig_active, R.drawable.marker_trein_overig),

    ;

    public companion object {

        /**
         * Matching ignores case, so "ic" gives INTERCITY; a null code or an unmatched code such as
         * "tram" gives UNKNOWN.
         */
        public fun fromCode(code: String?): VehicleType =
            entries.firstOrNull { it.code.equals(code, true) } ?: UNKNOWN
    }
}
