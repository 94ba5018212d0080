/*
 * Geometry kinds, each carrying its string code, such as "LineString" for LINESTRING.
 */
package nl.ns.lib.btm.domain.trip.model

enum class GeometryType(val code: String) {
    LINESTRING("LineString"), UNKNOWN("unknown");
}
