/*
 * Place categories, each tied to a lowercase code string, with lookup from a code back to its
 * category.
 */
package nl.ns.lib.places.model

enum class PlaceType(val code: String) {
    STATIONS_TAXI("station-taxi"),
    ZONE_TAXI("zonetaxi"),
    Q_PARK("qpark"),
    GREENWHEELS("greenwheels"),
    OV_FIETS("ovfiets"),
    STATION_FACILITY("stationfacility"),
    CITY("city"),
    ADDRESS("address"),
    UNKNOWN("unknown"),
    STATION("station"),
    STOP("stop"),
    CONTACT("contacts"),
    POI("poi");

    companion object {
        const val OV_FIETS_NAAM = "OV-fiets"

        @JvmStatic
        fun fromCode(code: String): PlaceType = code.toPlaceType()

        @JvmStatic
        fun String.toPlaceType(): PlaceType {
            // Matches ignoring case in declaration order, so "QPARK" gives Q_PARK; a code matching
            // no entry, such as "bus", gives UNKNOWN instead of throwing.
            return entries.firstOrNull {
                it.code.equals(this, ignoreCase = true)
            } ?: UNKNOWN
        }
    }
}
