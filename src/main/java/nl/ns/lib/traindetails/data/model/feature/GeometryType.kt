/*
 * Maps geometry type codes from JSON to enum values, falling back to UNKNOWN for codes it does not
 * recognize.
 */
package nl.ns.lib.traindetails.data.model.feature

import nl.ns.framework.json.JsonClass

/**
 * Geometry type.
 */
@JsonClass
enum class GeometryType(private val code: String) {
    LINESTRING("LineString"),
    UNKNOWN("unknown"),

    ;

    companion object {
        /**
         * From json code.
         */
        fun fromCode(code: String): GeometryType {
            // The comparison is case-sensitive, so "linestring" yields UNKNOWN.
            GeometryType.entries.forEach {
                if (it.code == code) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
