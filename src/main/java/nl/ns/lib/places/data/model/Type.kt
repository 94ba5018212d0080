/*
 * Lists place types, each with a code string, and maps a code back to its type.
 */
package nl.ns.lib.places.data.model

enum class Type(val code: String) {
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
    POI("poi"),
    FERRY_PORT(""),
    BUS_STATION(""),
    METRO_STATION(""),
    ONSTREET_BUS(""),
    ONSTREET_TRAM(""),
    RAIL_STATION(""),
    TRAM_STATION(""),
    COMBI_TRAM_BUS(""),
    COMBI_METRO_TRAM(""),
    OTHER("");

    companion object {
        const val OV_FIETS_NAAM = "OV-fiets"

        /**
         * Compares codes ignoring case, so "QPARK" gives Q_PARK, and the first entry that matches
         * wins. A null code, or a code that matches no entry, gives UNKNOWN.
         */
        @JvmStatic
        fun fromCode(code: String?): Type = code?.let { codeValue ->
            entries.find { entry -> codeValue.equals(entry.code, ignoreCase = true) }
        } ?: UNKNOWN
    }
}
