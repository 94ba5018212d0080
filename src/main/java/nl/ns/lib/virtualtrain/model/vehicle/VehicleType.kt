/*
 * Maps vehicle type codes to entries, with UNKNOWN as the fallback.
 */
package nl.ns.lib.virtualtrain.model.vehicle

enum class VehicleType(private val code: String) {
    SPRINTER("SPR"),
    INTERCITY("IC"),
    BUS("BUS"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * The match ignores case, so "ic" gives INTERCITY, while null or an unmatched code gives
         * UNKNOWN.
         */
        fun fromCode(code: String?): VehicleType =
            entries.find { it.code.equals(code, true) } ?: UNKNOWN
    }
}
