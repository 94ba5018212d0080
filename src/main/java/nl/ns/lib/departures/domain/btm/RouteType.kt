/*
 * Lists route kinds and maps a code string to the constant whose name matches it
 * case-insensitively, so "tram" gives TRAM. A null or unmatched code gives UNKNOWN.
 */
package nl.ns.lib.departures.domain.btm

import nl.ns.framework.json.JsonClass

@JsonClass
enum class RouteType {
    UNKNOWN,
    TRAM,
    SUBWAY,
    RAIL,
    BUS,
    FERRY,
    CABLE_CAR,
    GONDOLA,
    FUNICULAR;

    companion object {
        // Matches the constant name, ignoring case
        fun fromCode(code: String?): RouteType =
            values().find { it.toString().equals(code, ignoreCase = true) } ?: UNKNOWN
    }
}
