/*
 * Maps geometry type codes to enum values and falls back to UNKNOWN for unrecognised codes.
 */
package nl.ns.lib.btm.data.trip.response

import nl.ns.framework.json.JsonClass

@JsonClass
enum class GeometryTypeResponse(private val code: String) {
    LINESTRING("LineString"),
    UNKNOWN("unknown");

    companion object {
        /**
         * The match is exact and case-sensitive, so "linestring" yields UNKNOWN rather than
         * LINESTRING.
         */
        fun fromCode(code: String): GeometryTypeResponse {
            entries
                .forEach {
                    if (it.code == code) return it
                }

            return UNKNOWN
        }
    }
}
