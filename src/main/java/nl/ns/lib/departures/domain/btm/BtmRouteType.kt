/*
 * Names the kinds of route a stop can serve and turns outside values into one, falling back to
 * UNKNOWN when nothing matches.
 */
package nl.ns.lib.departures.domain.btm

import nl.ns.framework.json.JsonClass
import nl.ns.lib.travelplanner.domain.model.ProductType

@JsonClass
public enum class BtmRouteType {
    UNKNOWN,
    TRAM,
    SUBWAY,
    RAIL,
    BUS,
    FERRY,
    CABLE_CAR,
    GONDOLA,
    FUNICULAR,
    ;

    public companion object {
        /**
         * Matches the enum name ignoring case, so "tram" gives TRAM; null or an unrecognised code
         * gives UNKNOWN.
         */
        public fun fromCode(code: String?): BtmRouteType =
            BtmRouteType.entries.firstOrNull { it.toString().equals(code, ignoreCase = true) } ?: UNKNOWN

        public fun ProductType?.toBtmRouteType(): BtmRouteType = when (this) {
            ProductType.BUS -> BtmRouteType.BUS
            ProductType.TRAM -> BtmRouteType.TRAM
            ProductType.METRO -> BtmRouteType.SUBWAY
            ProductType.FERRY -> BtmRouteType.FERRY
            else -> BtmRouteType.UNKNOWN
        }
    }
}
